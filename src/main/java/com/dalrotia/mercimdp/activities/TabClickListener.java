/*
 * Reacts to a bottom tab press. It blanks two stored search values, refreshes the search list,
 * navigates to the tab's target with the back stack cleared and reports the click to the store.
 */
package com.dalrotia.mercimdp.activities;

import android.content.SharedPreferences;

import app.preferences.AppPreferences;
import app.store.AppStoreKt;
import app.flow.button.CustomButton;
import app.core.state.events.CardActionEvent;
import app.search.util.AppConfigHolder;
import com.dalrotia.mercimdp.dispatch.ButtonActionHandler;

final class TabClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TabsResponseHandler owner;

    @Override
    public Object invoke(Object o) {
        this.onTabSelected((CustomButton) o);
        return kotlin.Unit.INSTANCE;
    }

    public void onTabSelected(CustomButton customButton) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(customButton, "customButton");
        SharedPreferences.Editor editor = AppPreferences.Companion.getInstance().edit();
        kotlin.jvm.internal.Intrinsics.areEqual(editor, "editor");
        // Both keys come from MainActivity, and their values are set to empty strings instead of
        // being removed.
        editor.putString(MainActivity.getDealObjectKey(this.owner.activity), "");
        editor.putString(MainActivity.getLocalSearchKey(this.owner.activity), "");
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        AppConfigHolder.AwardConverterFlag.refreshSearchList(this.owner.activity, SearchListRefreshLogger.INSTANCE);
        // Kotlin default-argument form of the call.
        MainActivity.getNavigator(this.owner.activity).onButtonClick(customButton,
                new java.util.HashMap(kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("CLEAR_STACK", Boolean.TRUE)})));
        // Dispatched after navigation, as a CardActionEvent that carries the pressed button.
        AppStoreKt.getAppStore().dispatch(new CardActionEvent("TAB_CLICK", customButton));
    }

    TabClickListener(TabsResponseHandler owner) {
        super(1);
        this.owner = owner;
    }
}
