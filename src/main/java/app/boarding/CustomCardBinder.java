/*
 * Binds a deal card object to a custom card: the card title, deal title and deal description go
 * into the first, second-row and third text views, and a null field is shown as empty text.
 */
package app.boarding;

import android.view.View;
import android.widget.TextView;

import app.resource.ids.cards.CustomCardView;
import app.flight.deal.DealCardObject;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCardBinder {
    public static final void bindCustomCard(CustomCardView customCard, DealCardObject customCardObject) {
        Intrinsics.checkParameterIsNotNull(customCard, "customCard");
        Intrinsics.checkParameterIsNotNull(customCardObject, "customCardObject");

        TextView textView = customCard.getCustomCardTextContent1();
        String text = customCardObject.getCardTitle();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        // Only the first text of the second row is used, so its second text is hidden on every
        // bind.
        customCard.getCustomCardTextContent2Text2().setVisibility(View.GONE);
        textView = customCard.getCustomCardTextContent2Text1();
        text = customCardObject.getDealTitle();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        textView = customCard.getCustomCardTextContent3();
        text = customCardObject.getDealDescription();
        if (text == null) {
            text = "";
        }

        textView.setText(text);
    }
}
