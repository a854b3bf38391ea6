package com.dalrotia.mercimdp.navigation;

import androidx.appcompat.app.AppCompatActivity;
import com.dalrotia.mercimdp.dispatch.ButtonActionHandler;
import app.store.AppStoreKt;
import core.shared.app.widget.event.action.CardActionEvent;
import app.flow.button.CustomButton;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * invoke casts to CustomButton; any other argument throws ClassCastException.
 */
final class CustomButtonHandler extends Lambda implements Function1 {
    final AppCompatActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        handleCustomButton((CustomButton) obj);
        return Unit.INSTANCE;
    }

    /**
     * The click is handled before TAB_CLICK is dispatched, so if onButtonClick throws, no event
     * reaches the app store. Both flags are passed as true on every click.
     */
    public final void handleCustomButton(CustomButton customButton) {
        Intrinsics.checkParameterIsNotNull(customButton, "customButton");
        // mask 4: the last argument takes its default
        ButtonActionHandler.onButtonClick$default(new ButtonActionHandler(this.activity), customButton, MapsKt.mapOf(new Pair<>("ADD_TO_BACKSTACK", true), new Pair<>("ANIMATE_TRANSACTION", true)), null, 4, null);
        AppStoreKt.getAppStore().dispatch(new CardActionEvent("TAB_CLICK", customButton));
    }

    CustomButtonHandler(AppCompatActivity activity) {
        super(1);
        this.activity = activity;
    }
}
