/*
 * Bound one-argument Kotlin function reference to ViewProfileActivity's
 * initializePageWithPassengerData. invoke casts its argument to a passenger list, hands it to the
 * activity through a static accessor and returns Unit. The name, owner and signature getters
 * report the referenced method to Kotlin reflection.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import app.miles.model.PassengerObject;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PassengerDataInitializer extends FunctionReference implements Function1 {
    PassengerDataInitializer(ViewProfileActivity viewProfileActivity) {
        super(1, viewProfileActivity);
    }

    @Override
    public final String getName() {
        return "initializePageWithPassengerData";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ViewProfileActivity.class);
    }

    @Override
    public final String getSignature() {
        return "initializePageWithPassengerData(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object obj) {
        // A non-List argument fails this cast with ClassCastException.
        initializePageWithPassengerData2((List) obj);
        return Unit.INSTANCE;
    }

    public final void initializePageWithPassengerData2(List<PassengerObject> passengerList) {
        // A null list throws here, reported as parameter p1, before the activity is reached.
        Intrinsics.checkNotNullParameter(passengerList, "p1");
        ViewProfileActivity.initializePageWithPassengerDataOf((ViewProfileActivity) this.receiver, passengerList);
    }
}
