/*
 * Turns a profile response into stored user data. ProfileRepository parses the response into
 * passengers for cacheKey. The first passenger supplies the FCM token, loyalty tier, miles and
 * session. The whole list is then saved as JSON under DB_USERPROFILES, and onDone is called from
 * that save's callback through ProfilesSavedLambda.
 */
package app.auth2;

import android.content.SharedPreferences;

import app.boardingpass.json.ProfileRepository;
import core.app.base.common.storage.DataStore;
import app.preferences.AppPreferences;
import app.miles.model.PassengerObject;
import app.trips.UpcomingTripStore;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;

final class ProfileLoadLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    final ProfileManager owner;
    final String cacheKey;
    final Function0<Unit> onDone;

    ProfileLoadLambda(ProfileManager owner, String cacheKey, Function0<Unit> onDone) {
        super(1);
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.onDone = onDone;
    }

    @Override
    public Unit invoke(Object data) {
         loadProfiles(data);
         return Unit.INSTANCE;
    }

    /**
     * A null data becomes the text "null" through String.valueOf. With an empty profile list
     * nothing is saved and onDone is called at once.
     */
    public final void loadProfiles( Object data) {
        ArrayList<PassengerObject> profileObjects = ProfileRepository.INSTANCE.getProfiles(this.cacheKey, String.valueOf(data));
        if (profileObjects.size() > 0) {
            // Only the first passenger feeds the preferences and the session; the rest appear only
            // in the saved list.
            PassengerObject passenger = profileObjects.get(0);

            ProfileManager.saveFcmToken(owner ,passenger);
            String freqLevelName = passenger.getFreqLevelName();
            // A null or blank tier is skipped, so any stored loyaltyTier value is left as it is.
            if (freqLevelName != null && !StringsKt.isBlank(freqLevelName)) {
                UpcomingTripStore.putPreference("loyaltyTier", String.valueOf(passenger.getFreqLevelName()));
            }

            String freqMiles = passenger.getFreqMiles();
            if (freqMiles != null && !StringsKt.isBlank(freqMiles)) {
                // Miles go to two stores: app preferences under MILES, and the trip store under
                // miles.
                SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putString("MILES", String.valueOf(passenger.getFreqMiles()));
                editor.apply();
                UpcomingTripStore.putPreference("miles", String.valueOf(passenger.getFreqMiles()));
            }

            // The session is stored only when number, last name and airline are all present
            CharSequence freqNumber = passenger.getFreqNumber();
            if (freqNumber != null && freqNumber.length() != 0 && passenger.getLastName().length() != 0) {
                CharSequence freqAirline = passenger.getFreqAirline();
                if (freqAirline != null && freqAirline.length() != 0) {
                    owner.storeUserSession(passenger);
                }
            }

            // The full list is serialized, not just the first passenger, with ProfileListType
            // keeping its element type.
            String profileObjectsAsString = CoreUtilsKt.getGson().toJson(profileObjects, (new ProfileListType()).getType());
            Intrinsics.checkNotNullExpressionValue(profileObjectsAsString, "profileObjectsAsString");
            // onDone is not called here; ProfilesSavedLambda calls it when the cache write reports
            // back.
            DataStore.cacheEditor.put("DB_USERPROFILES", profileObjectsAsString, new ProfilesSavedLambda(this));
        } else {
            onDone.invoke();
        }
    }
}
