/*
 * Receives the upgrade and optional-upgrade flags from the upgrade checker and logs both. Only a
 * required upgrade is written into the box owned by the response handler.
 */
package com.dalrotia.mercimdp.applaunch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;

final class UpgradeFlagsCallback extends Lambda implements Function2 {
   final Ref.BooleanRef forceUpgradeRef;

   @Override
   public Object invoke(Object upgrade, Object optionalUpgrade) {
      this.applyUpgradeFlags((Boolean)upgrade, (Boolean)optionalUpgrade);
      return Unit.INSTANCE;
   }

   public final void applyUpgradeFlags(boolean upgrade, boolean optionalUpgrade) {
      Timber.d("Optional upgrade is " + optionalUpgrade, new Object[0]);
      Timber.d("Upgrade is " + upgrade, new Object[0]);
      // Never sets the box back to false, so a true result survives any later call.
      if (upgrade) {
         this.forceUpgradeRef.element = true;
      }

   }

   UpgradeFlagsCallback(Ref.BooleanRef forceUpgradeRef) {
      super(2);
      this.forceUpgradeRef = forceUpgradeRef;
   }
}
