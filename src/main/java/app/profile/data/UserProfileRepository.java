/*
 * Supplies stored user profiles to a ProfileSource caller. It loads the "DB_USERPROFILES" entry
 * and lets ProfileListDecoder turn the text into a passenger list for the callback.
 */
package app.profile.data;

import app.miles.model.PassengerObject;
import core.app.base.common.storage.DataStore;
import app.search.views.ProfileSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UserProfileRepository implements ProfileSource {
   @Override
   public void loadProfileObjects(Function1<? super ArrayList<PassengerObject>, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      DataStore.bus.load("DB_USERPROFILES", new ProfileListDecoder(callback));
   }
}
