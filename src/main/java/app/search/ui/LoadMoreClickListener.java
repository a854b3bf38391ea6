package app.search.ui;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the "Load More" button in MilesStatementPresenter.
 * Moves the stored calendar to the last day of the previous month (endDate), then to the first day
 * of the month before that (startDate), and calls loadMiles with that range.
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final MilesStatementPresenter presenter;
    final String flyerId;

    @Override
    public final void onClick(View view) {
        // Day 1, then minus one day, gives the last day of the previous month. For example, a
        // calendar on 15 March gives an end of 28 or 29 February.
        MilesStatementPresenter.getCalendar(this.presenter).set(Calendar.DAY_OF_MONTH, 1);
        MilesStatementPresenter.getCalendar(this.presenter).add(Calendar.DAY_OF_MONTH, -1);
        Calendar calendar = MilesStatementPresenter.getCalendar(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        Date endDate = calendar.getTime();
        // Day 1, then one month back. For example, 28 February becomes 1 January. The
        // shared calendar stays there, so each click steps a further range back.
        MilesStatementPresenter.getCalendar(this.presenter).set(Calendar.DAY_OF_MONTH, 1);
        MilesStatementPresenter.getCalendar(this.presenter).add(Calendar.MONTH, -1);
        Calendar calendar2 = MilesStatementPresenter.getCalendar(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar");
        Date startDate = calendar2.getTime();
        MilesStatementPresenter milesStatementPresenter = this.presenter;
        String flyerId = this.flyerId;
        Intrinsics.checkExpressionValueIsNotNull(startDate, "startDate");
        Intrinsics.checkExpressionValueIsNotNull(endDate, "endDate");
        milesStatementPresenter.loadMiles(flyerId, startDate, endDate);
    }

    LoadMoreClickListener(MilesStatementPresenter milesStatementPresenter, String str) {
        this.presenter = milesStatementPresenter;
        this.flyerId = str;
    }
}
