/*
 * Node in an org.rekotlinrouter route tree whose pop handler records the popped segment identifier
 * in the debug log and does nothing more. The Context passed to the constructor must be non-null
 * and is held in a field.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

/**
 * pop never calls Router. It only passes a "Popping <id>" message to Timber.d.
 */
public final class PopLoggingNavigator implements Routable {
   /**
    * Assigned once by the constructor.
    */
   private final Context context;

   @Override
   public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      // Both arguments must be non-null; a null throws before anything is logged.
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      // Example: popping "search" produces the debug message "Popping search", and no other state
      // changes.
      Timber.d("Popping " + routeElementIdentifier, new Object[0]);
   }

   @Override
   public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      // Arguments are null-checked here as in pop.
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      throw new NotImplementedError("An operation is not implemented: not implemented");
   }

   @Override
   public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
      Intrinsics.checkParameterIsNotNull(from, "from");
      Intrinsics.checkParameterIsNotNull(to, "to");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      throw new NotImplementedError("An operation is not implemented: not implemented");
   }

   public PopLoggingNavigator(Context context) {
      // A null context throws here, so construction fails fast.
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }
}
