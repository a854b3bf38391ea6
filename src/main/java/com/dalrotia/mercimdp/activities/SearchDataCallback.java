package com.dalrotia.mercimdp.activities;

import core.client.shared.domain.action.search.SearchEvent;
import app.search.model.SearchData;
import app.cache.bridge.SessionState;
import app.resources.cache.ResourceCache;
import app.preferences.AppPreferences;
import app.util.DrawableLoader;
import core.client.shared.routing.Navigator;
import core.client.shared.routing.WebViewRequest;
import app.store.AppStoreKt;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the loaded SearchData, publishes it, and settles language and country. It then continues
 * the launch along one of three routes.
 */
final class SearchDataCallback extends Lambda implements Function1 {
   final SearchDataLoader owner;

   @Override
   public Object invoke(Object searchData) {
      this.handleSearchData((SearchData)searchData);
      return Unit.INSTANCE;
   }

   public final void handleSearchData(SearchData searchData) {
      // A null searchData throws here, before anything is dispatched.
      Intrinsics.checkParameterIsNotNull(searchData, "searchData");
      // The dispatch comes first, so the store has the data whichever branch runs below.
      AppStoreKt.getAppStore().dispatch(new SearchEvent(searchData));
      // The country/language selection screen is only offered when enabled by configuration
      if (Boolean.parseBoolean(ResourceCache.Companion.getValue("showCountrySelection"))
         || Boolean.parseBoolean(ResourceCache.Companion.getValue("showlanguageSelection"))) {
         // Once the selection screen has been shown, the saved choices are reused. Language
         // defaults to "GB" and country to "IN" when nothing is stored.
         if (AppPreferences.Companion.getPreferences().getBoolean("isSelectionScreenShown", false)) {
            String languagecode = AppPreferences.Companion.getPreferences().getString("LANGUAGE", "GB");
            // A null here throws NullPointerException instead of passing null into SessionState.
            if (languagecode == null) {
               Intrinsics.throwNpe();
            }

            SessionState.setLanguage(languagecode);
            String countrycode = AppPreferences.Companion.getPreferences().getString("COUNTRY_SITE", "IN");
            if (countrycode == null) {
               Intrinsics.throwNpe();
            }

            SessionState.setCountry(countrycode);
            LaunchActivity.routeToNextScreen(this.owner.activity);
         } else {
            // The selection screen has not been shown yet, so open LaunchPageScreen. The activity
            // is held only weakly, and StartMainActivityRef rides along under the "function"
            // extra.
            ArrayList routeElements = CollectionsKt.arrayListOf(new String[]{"LaunchActivity", "LaunchPageScreen"});
            WebViewRequest webViewRequest = new WebViewRequest(new WeakReference(this.owner.activity), null, 2, null);
            webViewRequest.getExtras().put("function", new StartMainActivityRef(this.owner.activity));
            Navigator.navigate(routeElements, webViewRequest, null, 4, null);
         }
      } else {
         // Neither selection flag is "true", so no selection screen is offered.
         LaunchActivity.openWithoutSelection(this.owner.activity);
      }

      // Runs after every branch. In the first branch the language was just set; otherwise it is
      // whatever SessionState already holds.
      DrawableLoader.load(this.owner.activity, SessionState.getLanguage());
      LaunchActivity.onSearchDataReady(this.owner.activity);
   }

   SearchDataCallback(SearchDataLoader owner) {
      super(1);
      this.owner = owner;
   }
}
