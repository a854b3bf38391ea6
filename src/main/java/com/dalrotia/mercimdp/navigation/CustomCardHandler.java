package com.dalrotia.mercimdp.navigation;

import androidx.appcompat.app.AppCompatActivity;
import com.dalrotia.mercimdp.dispatch.ButtonActionHandler;
import app.flow.button.CustomButton;
import app.flight.deal.CustomCardObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

/**
 * invoke casts its argument, so anything but a CustomCardObject fails with ClassCastException
 * before any button is built.
 */
final class CustomCardHandler extends Lambda implements Function1 {
    final AppCompatActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        showCustomCard((CustomCardObject) obj);
        return Unit.INSTANCE;
    }

    public final void showCustomCard(CustomCardObject customCardObject) {
        // JSONObject.put declares a checked exception; it is passed on unchecked
        try {
            // This check sits inside the try, so its failure on a null card leaves through
            // sneakyThrow unchanged.
            Intrinsics.checkParameterIsNotNull(customCardObject, "customCardObject");
            // mask 6: the last two arguments take their defaults
            ButtonActionHandler.onButtonClick$default(new ButtonActionHandler(this.activity), new CustomButton(customCardObject.getCustomCardActionText(), 0, customCardObject.getFlowType(), null, null, customCardObject.getAction(), 0, new JSONObject().put("url", String.valueOf(customCardObject.getActionUrl())).toString(), 90, null), null, null, 6, null);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, so callers see the exception type that
            // was actually thrown.
            throw sneakyThrow(thrown);
        }
    }

    CustomCardHandler(AppCompatActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Never returns. The RuntimeException return type only lets callers write throw, so Java
     * accepts the call as the end of the branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
