/*
 * Robolectric test of the miles statement, opened from the profile's miles-activities tile,
 * against the stub server. months() reads the per-month activity map from the app store's
 * view-profile state, and the test checks that map together with the fragment's month list. One
 * test walks through the balance card, the first month's rows, load more and show less, asserting
 * the month count at each step.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import static app.run.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import app.account.AccountTestSupport;
import app.miles.adapter.MilesMonthAdapter;
import app.miles.model.MonthObject;
import app.run.AppStart;
import app.shared.core.profile.R;
import app.store.AppStoreKt;

/**
 * The miles statement from the profile's tile: the balance card and the member's activity that the
 * stub server dates in the months asked (data/profile/activity.tsv, days before today).
 */
@RunWith(RobolectricTestRunner.class)
public class MilesStatementFragmentTest {
    private MilesStatementFragment statement;

    @Before
    public void openStatement() throws Exception {
        // Opens the profile and taps the tile; the tag names the fragment that the tile is
        // expected to show.
        statement = (MilesStatementFragment) AccountTestSupport.openProfileTile(R.id.milesActivitiesTile, "MilesStatementFragment");
    }

    @Rule
    public final TestRule server = AppStart.server();

    /**
     * Null until the claims data arrives, which is why the waits test for null first.
     */
    private static LinkedHashMap<?, ?> months() {
        return AppStoreKt.getAppStore().getState().getViewProfileState().getClaimsData().getMilesActivitiesPerMonth();
    }

    @Test
    public void balanceAndActivityByMonthThenLoadMoreAndShowLess() throws Exception {
        assertEquals("42500", statement.memberBalanceValue.getText().toString());
        assertEquals("Sapphire", statement.tierValue.getText().toString());
        await(() -> months() != null && !months().isEmpty());
        // The first load holds a single month.
        assertEquals(1, months().size());
        await(() -> statement.recyclerViewMonthList.getAdapter() != null);
        assertEquals(1, statement.recyclerViewMonthList.getAdapter().getItemCount());
        // The month's records show in its row, not the empty month's note.
        await(() -> statement.recyclerViewMonthList.findViewHolderForAdapterPosition(0) != null);
        MilesMonthAdapter.MonthHolder month = (MilesMonthAdapter.MonthHolder) statement.recyclerViewMonthList.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, month.getDailyList().getVisibility());
        assertEquals(View.GONE, month.getNoTransactionsView().getVisibility());

        // Load more: two months further back, merged after the current one.
        statement.loadMoreButton.performClick();
        // Three months: the first one plus the two older months that load more adds.
        await(() -> months().size() == 3);
        assertEquals(3, months().size());
        assertEquals(View.VISIBLE, statement.showLessButton.getVisibility());

        statement.showLessButton.performClick();
        // Show less trims the map back to the first month alone.
        await(() -> months().size() == 1);
        assertEquals(1, months().size());
        // The remaining key is a MonthObject, the type the map is keyed by.
        assertTrue(months().keySet().iterator().next() instanceof MonthObject);
    }
}
