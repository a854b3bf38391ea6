/*
 * Passenger-loaded callback whose Function1 type matches the parameter of
 * ProfileSource.loadProfileObjects. When profiles are present, it dispatches to the app store a
 * CardSnackbarEvent built from the first profile and two localized welcome strings.
 */
package app.home.presenter;

import app.resources.cache.ResourceCache;
import app.miles.model.PassengerObject;
import app.events.CardSnackbarEvent;
import app.store.AppStoreKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WelcomeCardAction extends Lambda<Unit> implements Function1<ArrayList<PassengerObject>, Unit> {

  @Override
  public Unit invoke(ArrayList<PassengerObject> o) {
    showWelcomeCard(o);
    return Unit.INSTANCE;
  }

  public final void showWelcomeCard(ArrayList<PassengerObject> profileObjects) {
    Intrinsics.checkParameterIsNotNull(profileObjects, "profileObjects");
    // An empty list dispatches nothing; with several profiles, only the one at index 0 is sent.
    if (profileObjects.size() > 0) {
      AppStoreKt.getAppStore()
          .dispatch(
              new CardSnackbarEvent(
                  profileObjects.get(0),
                  ResourceCache.instance.getString("tx_merci_text_booking_home_welcome"),
                  ResourceCache.instance.getString("tx_merciapps_welcome_text_1")));
    }
  }

  public static final WelcomeCardAction instance = new WelcomeCardAction();

  WelcomeCardAction() {
    super(1);
  }
}
