/*
 * Gson type token carrying the generic type ArrayList of PassengerObject.
 */
package com.dalrotia.mdp.webview;

import app.miles.model.PassengerObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public final class ProfileListTypeToken extends TypeToken<ArrayList<PassengerObject>> {
    ProfileListTypeToken() {
    }
}
