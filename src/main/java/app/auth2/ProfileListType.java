/*
 * Captures the generic type ArrayList of PassengerObject, so Gson serializes the profile list with
 * its element type.
 */
package app.auth2;

import app.miles.model.PassengerObject;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ProfileListType extends TypeToken<ArrayList<PassengerObject>> {
    ProfileListType() {}
}
