/*
 * Wraps RouteRestrictionParser.checkDestination as a one-argument predicate over Destination,
 * passing along the parser given at construction; the untyped invoke casts its argument, so a
 * non-Destination input throws ClassCastException.
 */
package app.flight.route;

import app.search.model.Destination;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchResultFilter extends Lambda implements Function1 {
    final RouteRestrictionParser parser;

    SearchResultFilter(RouteRestrictionParser routeRestrictionParser) {
        super(1);
        this.parser = routeRestrictionParser;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Destination) o);
    }

    public final boolean invoke(Destination destination) {
        Intrinsics.checkParameterIsNotNull(destination, "it");
        return RouteRestrictionParser.checkDestination(this.parser, destination);
    }
}
