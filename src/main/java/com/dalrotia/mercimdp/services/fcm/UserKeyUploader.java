/*
 * Callback given the loaded PassengerObject after a new FCM token arrives for a logged-in user. It
 * registers that token with PushRegistrar, tagged with the passenger's freqNumber as USER_KEY.
 */
package com.dalrotia.mercimdp.services.fcm;

import app.miles.model.PassengerObject;
import app.push.PushRegistrar;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserKeyUploader extends Lambda implements Function1 {
    final MessagingService $service;
    final String $token;

    @Override
    public Object invoke(Object value) {
        this.uploadUserKey((PassengerObject) value);
        return Unit.INSTANCE;
    }

    public final void uploadUserKey(PassengerObject it) {
        CharSequence freqNumber = it.getFreqNumber();
        // With a null or empty freqNumber nothing is registered, so on this path the token reaches
        // PushRegistrar only for users who have that number.
        if (freqNumber != null && freqNumber.length() != 0) {
            String userKey = it.getFreqNumber();
            if (userKey == null) {
                throw new NullPointerException();
            }

            PushRegistrar.INSTANCE.registerToken(this.$token, this.$service, MapsKt.hashMapOf(new Pair[]{TuplesKt.to("USER_KEY", userKey)}));
        }

    }

    UserKeyUploader(MessagingService service, String token) {
        super(1);
        this.$service = service;
        this.$token = token;
    }
}
