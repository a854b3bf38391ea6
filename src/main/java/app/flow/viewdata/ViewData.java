/*
 * Keeps a required type string, a mutable priority, an optional data object and a map from integer
 * keys to values for one view. It is not parcelable. Callers set the data or add map entries, and
 * hasData and hasViewsData report what has been filled.
 */
package app.flow.viewdata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ViewData {

    private final String type;
    private int priority;
    private HashMap<Integer, Object> viewsData;

    public final String getType() {
        return this.type;
    }

    public ViewData(String type, int priority) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.priority = priority;
        // Each instance starts with its own empty map, which is never replaced. getViewsData hands
        // out this live map, so a caller's changes affect hasViewsData.
        this.viewsData = new HashMap<>();
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final HashMap<Integer, Object> getViewsData() {
        return this.viewsData;
    }

    public final boolean hasData() {
        return this.getData() != null;
    }

    public final boolean hasViewsData() {
        // XOR with true negates the result, so this returns true once the map holds at least one
        // entry.
        return this.viewsData.isEmpty() ^ true;
    }

    /**
     * Starts as null, so hasData becomes true only after setData is called with a non-null value.
     */
    private Object data;


    public final Object getData() {
        return this.data;
    }

    // Default-arguments constructor: bit 2 of mask makes priority -1.
    public ViewData(String type, int priority, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is checked. The type is passed through as given and must still be non-null.
        this(
                type,
                (mask & 2) != 0 ? -1 : priority
        );
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void putViewData(int key, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Both branches put the same pair, so the key is boxed to an Integer and any value already
        // stored at that key is replaced. The value must be non-null.
        if (this.hasViewsData()) {
            this.viewsData.put(key, value);
        } else {
            this.viewsData.put(key, value);
        }

    }
}
