package app.claim.presenter;

import app.miles.model.PassengerObject;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

// Gson type token for reading a collection of passengers
public final class ClaimListType extends TypeToken<Collection<? extends PassengerObject>> {
   /**
    * Created as an anonymous-style subclass so getType returns the full generic collection type.
    */
   ClaimListType() {
   }
}
