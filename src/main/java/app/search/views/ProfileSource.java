/*
 * Contract for loading passenger profiles and handing the resulting list to the given callback.
 */
package app.search.views;

import app.miles.model.PassengerObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ProfileSource {
    void loadProfileObjects(Function1<? super ArrayList<PassengerObject>, Unit> passengerLoadedCallBack);
}
