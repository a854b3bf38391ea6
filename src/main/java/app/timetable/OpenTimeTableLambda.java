/*
 * One-argument callback that opens a web view for an availability result in the fragment's
 * context, then dispatches OpenTimeTableEvent to the app store.
 */
package app.timetable;

import app.reduxstore.models.webview.AvailabilityResult;
import app.reduxstore.redux.actions.OpenTimeTableEvent;
import app.store.AppStoreKt;
import app.timetable2.TimeTableUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Store;

final class OpenTimeTableLambda extends Lambda implements Function1 {
    public final void invoke(AvailabilityResult availabilityResult) {
        TimeTableUtilsKt.openWebView(presenter.getContext(), availabilityResult);

        // Dispatch comes after openWebView, so the event follows the open request.
        Store appStore = AppStoreKt.getAppStore();
        appStore.dispatch(new OpenTimeTableEvent());
    }

    final TimeTableFragment presenter;

    OpenTimeTableLambda(TimeTableFragment timeTableFragment) {
        super(1);
        this.presenter = timeTableFragment;
    }

    @Override
    public Object invoke(Object arg) {
        // The untyped entry casts to AvailabilityResult; any other argument type throws
        // ClassCastException.
        invoke((AvailabilityResult) arg);
        return Unit.INSTANCE;
    }
}
