package org.rekotlinrouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for ReKotlin-Router's Routable (ReKotlin-Router is not served): one screen level of
 * the route. The {@link Router} asks the routable that owns a segment to push, pop or change it;
 * push and change return the routable of the new segment.
 */
public interface Routable {
    Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler);
}
