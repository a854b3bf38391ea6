/*
 * The callback for the DB_USERPROFILES read. It parses the JSON into a list of PassengerObject
 * with Gson and stores the first entry in the shared holder. It then writes that entry's first
 * name, last name and email to the app's shared preferences. An empty list leaves both the holder
 * and the preferences untouched.
 */
package com.dalrotia.mercimdp.dispatch;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import app.preferences.AppPreferences;
import app.miles.model.PassengerObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class SaveProfileLambda extends Lambda implements Function1 {
    final Ref.ObjectRef holder;

    @Override
    public Object invoke(Object json) {
        this.saveProfile((String) json);
        return Unit.INSTANCE;
    }

    public final void saveProfile(String it) {
        Object parsed = CoreUtilsKt.getGson().fromJson(it, (new ProfileTypeToken()).getType());
        // Gson returns null for a null or empty string, so such input throws here instead of
        // reaching the size check.
        Intrinsics.checkExpressionValueIsNotNull(parsed, "GSON.fromJson(it,\n      …>() {}.type\n            )");
        // Gson builds an ArrayList for a Collection type, so this cast matches what the token
        // produces.
        ArrayList users = (ArrayList) parsed;
        if (users.size() > 0) {
            this.holder.element = (PassengerObject) users.get(0);
            SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            PassengerObject passenger = (PassengerObject) this.holder.element;
            // A null first entry, as from the JSON [null], skips the three puts, but apply is
            // still called with nothing changed.
            if (passenger != null) {
                editor.putString("firstName", passenger.getFirstName());
                editor.putString("lastName", passenger.getLastName());
                editor.putString("emailId", passenger.getEmailId());
            }

            editor.apply();
        }

    }

    SaveProfileLambda(Ref.ObjectRef holder) {
        super(1);
        this.holder = holder;
    }
}
