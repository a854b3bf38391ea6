/*
 * Receives the OAuth data bytes and stores them Base64-encoded in shared preferences under
 * OAUTH_DATA. It then asks the owning ProfileManager to sync the profile. An error logs the user
 * out instead.
 */
package app.auth2;

import android.util.Base64;
import android.content.SharedPreferences;

import app.core.callback.ErrorCallback;
import app.preferences.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthDataSaveCallback implements ErrorCallback {
    final ProfileManager owner;
     final String tag;

    OAuthDataSaveCallback(ProfileManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String reqTag, byte[] data) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        String token = Base64.encodeToString(data, 0);
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("OAUTH_DATA", token);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // token when syncProfile runs next.
        editor.apply();
        this.owner.syncProfile();
    }

    @Override
    public void onError(String reqTag, String error) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        this.owner.logout(false);
    }
}
