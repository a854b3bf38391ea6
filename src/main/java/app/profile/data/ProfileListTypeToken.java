package app.profile.data;

import app.miles.model.PassengerObject;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for Gson.
public final class ProfileListTypeToken extends TypeToken<ArrayList<PassengerObject>> {
   /**
    * Only code in this package can create a token.
    */
   ProfileListTypeToken() {
   }
}
