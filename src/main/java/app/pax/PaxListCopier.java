/*
 * Builds new lists of new FlightSegment and Pax objects from existing ones, field by field through
 * their getters, keeping the order. A null input gives an empty list, never null.
 */
package app.pax;

import app.search.model.FlightSegment;
import app.search.model.Pax;

import java.util.ArrayList;

public final class PaxListCopier {

    /**
     * Each FlightSegment is rebuilt from all seven values, including its selected flag; a list of
     * three gives three new objects, and a null element throws at its first getter call.
     */
    public static final ArrayList<FlightSegment> copyPaxInfoTypes(ArrayList<FlightSegment> list) {
        ArrayList<FlightSegment> copies = new ArrayList<>();
        if (list != null) {
            for (FlightSegment item : list) {
                copies.add(new FlightSegment(item.getId(), item.getName(), item.getMinAge(), item.getMaxAge(), item.getDescription(), item.getCount(), item.isSelected()));
            }
        }
        return copies;
    }

    public static final ArrayList<Pax> copyPaxList(ArrayList<Pax> list) {
        ArrayList<Pax> copies = new ArrayList<>();
        if (list != null) {
            // The Pax copy passes false for the tenth argument rather than a value read from the
            // source pax.
            for (Pax pax : list) {
                // mask 512 leaves the last property at its default value
                copies.add(new Pax(pax.getId(), pax.getType(), pax.getTitle(), pax.getName(), pax.getCount(), pax.getMaxCount(), pax.getAge(), pax.getDescription(), pax.getCode(),
                        false, 512, null));
            }
        }
        return copies;
    }
}
