/*
 * Handles a raw profile response by parsing it into passenger profiles through the repository.
 * When at least one profile exists, the first entry drives side effects: push-token registration,
 * stored loyalty tier and miles preferences, and possibly a local notification. The full list is
 * then saved as JSON in the cache, and onSuccess runs once ProfilesSavedCallback reports the save.
 * An empty list does nothing at all, so onSuccess is never called.
 */
package com.dalrotia.mdp.webview;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import core.app.base.common.storage.DataStore;
import app.trips.UpcomingTripStore;
import app.miles.model.PassengerObject;
import app.boardingpass.json.ProfileRepository;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ProfileLoadAction extends Lambda<Unit> implements Function1<Object, Unit> {
    final WebViewManager helper;
    /**
     * Repository key passed together with the response text.
     */
    final String key;
    /**
     * Runs only after the cache save completes, never when no profile was parsed.
     */
    final kotlin.jvm.functions.Function0 onSuccess;

    ProfileLoadAction(WebViewManager webViewHelper, String str, kotlin.jvm.functions.Function0 function0) {
        super(1);
        this.helper = webViewHelper;
        this.key = str;
        this.onSuccess = function0;
    }

    @Override
    public Unit invoke(Object obj) {
        processProfiles(obj);
        return Unit.INSTANCE;
    }

    public final void processProfiles(Object obj) {
        // String.valueOf turns a null response into the text "null" rather than throwing.
        ArrayList<PassengerObject> retrieveProfileList = ProfileRepository.INSTANCE.getProfiles(this.key, String.valueOf(obj));

        if (retrieveProfileList.size() > 0) {
            PassengerObject object = retrieveProfileList.get(0);
            Intrinsics.checkNotNullExpressionValue(object, "profileObjects[0]");
            final PassengerObject passengerObject = object;

            WebViewManager.registerFcmTokenOf(this.helper, passengerObject);

            CharSequence freqLevelName = passengerObject.getFreqLevelName();
            // The flag starts at 1 and drops to 0 only for a non-blank tier, so a null or blank
            // tier leaves the stored preference untouched; miles below follow the same rule.
            int i = 1;
            if (!(freqLevelName == null || StringsKt.isBlank(freqLevelName))) {
                i = 0;
            }
            if (i == 0) {
                UpcomingTripStore.putPreference(WebViewManager.loyaltyTierKeyOf(this.helper), String.valueOf(passengerObject.getFreqLevelName()));
            }

            CharSequence freqMiles = passengerObject.getFreqMiles();
            int i2 = 1;
            if (!(freqMiles == null || StringsKt.isBlank(freqMiles))) {
                i2 = 0;
            }
            if (i2 == 0) {
                UpcomingTripStore.putPreference(WebViewManager.milesKeyOf(this.helper), String.valueOf(passengerObject.getFreqMiles()));
            }

            CharSequence freqNumber = passengerObject.getFreqNumber();
            // The notification needs a non-empty frequent-flyer number, last name and airline; if
            // any is missing, only the notification is skipped.
            if (!(freqNumber == null || freqNumber.length() == 0) && passengerObject.getLastName().length() > 0) {
                CharSequence freqAirline = passengerObject.getFreqAirline();
                if (!(freqAirline == null || freqAirline.length() == 0)) {
                    WebViewManager.showLocalNotificationOf(this.helper, passengerObject);
                }
            }

            // The type token keeps the generic element type that Gson would otherwise lose when
            // serializing the list.
            String gsonJson = CoreUtilsKt.getGson().toJson(retrieveProfileList, new ProfileListTypeToken().getType());
            DataStore.CacheEditor cacheEditor = DataStore.cacheEditor;
            Intrinsics.checkNotNullExpressionValue(gsonJson, "profileObjectsAsString");
            cacheEditor.save("DB_USERPROFILES", gsonJson, new ProfilesSavedCallback(this));
        }
    }

}
