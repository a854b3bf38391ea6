/*
 * Adapts the adapter's one-argument function to the dialog: invoke unboxes the position and
 * forwards it through CabinDialogFragment.onCabinSelected, returning Unit. super(1) gives the
 * lambda an arity of one.
 */
package app.cabin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CabinSelectionCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    final CabinDialogFragment owner;

    @Override
    public Unit invoke(Integer value) {
        onCabinClicked(value.intValue());
        return Unit.INSTANCE;
    }

    public final void onCabinClicked(int i) {
        CabinDialogFragment.onCabinSelected(owner, i);
    }

    CabinSelectionCallback(CabinDialogFragment cabinDialogFragment) {
        super(1);
        this.owner = cabinDialogFragment;
    }
}
