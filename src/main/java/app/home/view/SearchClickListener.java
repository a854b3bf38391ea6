/*
 * Click handler for a recent-search item. It sends the adapter's recent-card action, prepares the
 * bound SearchData and, if the activity is still alive, dispatches a navigation event to the
 * search page.
 */
package app.home.view;

import android.os.Bundle;
import android.view.View;

import app.search.model.SearchData;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.boarding.RecentSearchCardBinder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import org.rekotlin.Store;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

final class SearchClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    owner.getAdapter().sendRecentCardAction();
    // Titles are localized and date fields filled before the airport lookup is requested; all
    // three calls change the same SearchData object in place.
    RecentSearchCardBinder.localizeTripTypes(search);
    RecentSearchCardBinder.formatDates(search);
    RecentSearchCardBinder.fetchAirports(search);

    androidx.appcompat.app.AppCompatActivity it = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
    // If the weakly held activity has been collected, nothing is dispatched, but the steps above
    // have already run.
    if (it != null) {
      Store<AppState> store = AppStoreKt.getAppStore();
      // The activity's simple class name identifies the source of the navigation event.
      String s = it.getClass().getSimpleName();
      Intrinsics.checkExpressionValueIsNotNull(s, "it::class.java.simpleName");
      store.dispatch(new ActivityNavigationEvent(
              s, "SEARCH_PAGE", activityRef, extras)
      );
    }

  }

  SearchClickListener(RecentSearchAdapter.RecentSearchViewHolder owner, SearchData search, WeakReference activityRef, Bundle extras) {
    this.owner = owner;
    this.search = search;
    this.activityRef = activityRef;
    this.extras = extras;
  }

  final RecentSearchAdapter.RecentSearchViewHolder owner;
  final SearchData search;
  final WeakReference activityRef;
  final Bundle extras;
}
