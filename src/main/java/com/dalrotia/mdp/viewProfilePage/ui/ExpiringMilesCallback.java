/*
 * Handles the success flag and response text of an expiring-miles request for the profile
 * activity. On success the response is parsed into a miles amount and an expiry date, and the
 * expiring-miles box is either hidden when the amount is empty or shown with a localized message
 * that is also dispatched to the app store. invoke unboxes the flag and forwards both values to
 * onExpiringMilesResult.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.view.View;

import app.resources.cache.ResourceCache;
import app.util.StringUtilsKt;
import app.boardingpass.json.ExpiryParser;
import app.miles.model.DateObject;
import app.mobile.core.loyalty.presentation.event.ExpiringMilesEvent;
import app.resources.IdResources;
import app.store.AppStoreKt;

import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ExpiringMilesCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    final ViewProfileActivity $receiver;

    ExpiringMilesCallback(ViewProfileActivity $receiver) {
        super(2);
        this.$receiver = $receiver;
    }

    @Override
    public Unit invoke(Boolean p1, String p2) {
        // p1 is unboxed here, so the flag must be non-null.
        onExpiringMilesResult(p1.booleanValue(), p2);
        return Unit.INSTANCE;
    }

    public final void onExpiringMilesResult(boolean success, String data) {
        if (success) {
            kotlin.Pair<String, DateObject> parseExpiry = ExpiryParser.INSTANCE.parseExpiry(data);
            String miles = parseExpiry.getFirst();
            DateObject expiryDate = parseExpiry.getSecond();
            // An empty miles string hides the box and returns before any message is built or
            // dispatched.
            if (miles.length() == 0) {
                ExpiringMilesBox expiringMilesBox = (ExpiringMilesBox) this.$receiver._$_findCachedViewById(IdResources.expiringMilesBox);
                expiringMilesBox.setVisibility(View.GONE);
                return;
            }
            ExpiringMilesBox expiringMilesBox2 = (ExpiringMilesBox) this.$receiver._$_findCachedViewById(IdResources.expiringMilesBox);
            expiringMilesBox2.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(expiryDate.getDay());
            stringBuilder.append(" ");
            stringBuilder.append(expiryDate.getMonth());
            stringBuilder.append(" ");
            stringBuilder.append(expiryDate.getYear());
            // Day, month and year are joined by single spaces in that order, and the result is
            // passed to formatValues as the second value, after miles.
            String expiryDateString = stringBuilder.toString();
            String message = StringUtilsKt.formatValues(ResourceCache.INSTANCE.getString("tx_merciapps_loyalty_expiring_miles_message"), kotlin.collections.CollectionsKt.arrayListOf(new String[]{miles, expiryDateString}));
            ((ExpiringMilesBox) this.$receiver._$_findCachedViewById(IdResources.expiringMilesBox)).getExpiringMilesMessage().setText(message);
            // The same message text set in the box is sent to the app store as an
            // ExpiringMilesEvent.
            AppStoreKt.getAppStore().dispatch(new ExpiringMilesEvent(message));
            return;
        }
        // On failure the box is hidden and an error toast with the request-failed string is shown
        // in the activity's context.
        ExpiringMilesBox expiringMilesBox3 = (ExpiringMilesBox) this.$receiver._$_findCachedViewById(IdResources.expiringMilesBox);
        expiringMilesBox3.setVisibility(View.GONE);
        Toasty.error(ViewProfileActivity.getLocalContext(this.$receiver), ResourceCache.INSTANCE.getString("tx_merci_app_requestfailed")).show();
    }
}
