/*
 * A Gson type token that captures Collection of PassengerObject, so fromJson knows the element
 * type.
 */
package com.dalrotia.mercimdp.dispatch;

import com.google.gson.reflect.TypeToken;
import app.miles.model.PassengerObject;

import java.util.Collection;

public final class ProfileTypeToken extends TypeToken<Collection<? extends PassengerObject>> {
    ProfileTypeToken() {
    }
}
