package app.boardingpass.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.miles.model.PassengerObject;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import timber.log.Timber;

/**
 * Reads the member profiles out of a sign-in / profile reply ({"profiles": [ {...}, ... ]}, the
 * first one being the member's own). Callers load the country code list first and hand it on with
 * the reply. A reply that can't be read gives no profiles.
 */
public final class ProfileRepository {
    public static final ProfileRepository INSTANCE = new ProfileRepository();
    /** The form Kotlin-style callers use. */
    public static final ProfileRepository Companion = INSTANCE;

    private ProfileRepository() {
    }

    public ArrayList<PassengerObject> getProfiles(String profileResponse, String countryCodeList) {
        ArrayList<PassengerObject> profiles = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(profileResponse).optJSONArray("profiles");
            for (int i = 0; array != null && i < array.length(); i++) {
                PassengerObject profile = CoreUtilsKt.getGson()
                        .fromJson(array.getJSONObject(i).toString(), PassengerObject.class);
                profiles.add(profile);
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        }
        return profiles;
    }
}
