package app.search.ui;

import app.boardingpass.json.LoyaltyActivityParser;
import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MilesDataObject;
import app.miles.model.MonthObject;
import app.store.AppStoreKt;
import app.view.ids.loyalty.state.actions.MilesActivitiesAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for the miles request: on success parses the response into activities per month and day
 * and dispatches them to the app store, then calls cancel() on the statement view's presenter.
 */
final class MilesResponseHandler extends Lambda implements Function2 {
    /**
     * Its statement view supplies the presenter that is cancelled after every response.
     */
    final MilesStatementPresenter presenter;
    /**
     * The twelve-character strings built in loadMiles, eight date digits followed by "0000". They
     * are passed to the activity parser as the range.
     */
    final String startDate;
    final String endDate;

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleResponse(((Boolean) obj).booleanValue(), (String) obj2);
        return Unit.INSTANCE;
    }

    public final void handleResponse(boolean z, String data) {
        // A null payload throws even when z is false, before the success flag is read.
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (z) {
            MilesDataObject milesData = new MilesDataObject(null, 1, null);
            milesData.setMilesActivitiesPerMonth(LoyaltyActivityParser.INSTANCE.parseActivities(data, startDate, endDate));
            LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth = milesData.getMilesActivitiesPerMonth();
            // When parsing yields no map, nothing is dispatched and the store keeps its earlier
            // activities.
            if (milesActivitiesPerMonth != null) {
                AppStoreKt.getAppStore().dispatch(new MilesActivitiesAction(milesActivitiesPerMonth));
            }
        }
        // Runs after success and failure alike, including when nothing was dispatched, so what
        // reload started in loadMiles is cancelled for every response.
        MilesStatementPresenter.getStatementView(presenter).getPresenter().cancel();
    }

    MilesResponseHandler(MilesStatementPresenter milesStatementPresenter, String startDate, String endDate) {
        super(2);
        this.presenter = milesStatementPresenter;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
