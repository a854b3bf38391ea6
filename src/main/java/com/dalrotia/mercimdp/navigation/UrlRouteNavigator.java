/*
 * Node in an org.rekotlinrouter route tree for URL-driven segments. Push hands the identifier and
 * the Context held here to Router to build the child node, and pop logs the identifier and then
 * lets Router.handleBack process the back step.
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
 * push builds routes through Router with the stored context. pop passes a "Popping <id>" message
 * to Timber.d, then calls Router.handleBack.
 */
public final class UrlRouteNavigator implements Routable {
   /**
    * Assigned once in the constructor and reused by every push.
    */
   private final Context context;

   @Override
   public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
      Intrinsics.checkParameterIsNotNull(from, "from");
      Intrinsics.checkParameterIsNotNull(to, "to");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      throw new NotImplementedError("An operation is not implemented: not implemented");
   }

   @Override
   public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      // Null checks run first, so a null argument throws before any route is created.
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      // A new Router is made for each push, and its result is returned as the child node for this
      // identifier.
      return (new Router()).createRoute(this.context, routeElementIdentifier);
   }

   @Override
   public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      // Example: popping "link" writes "Popping link", then Router.handleBack gets "link".
      Timber.d("Popping " + routeElementIdentifier, new Object[0]);
      (new Router()).handleBack(routeElementIdentifier);
   }

   public UrlRouteNavigator(Context context) {
      // A null context throws at construction rather than during a later push.
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }
}
