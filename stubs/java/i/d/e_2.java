package i.d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.rekotlinrouter.Routable;

/**
 * Stand-in for the shrunk name of ReKotlin-Router's Routable: {@code b(id, …)} is
 * pushRouteSegment, {@code a(id, …)} popRouteSegment, {@code a(from, to, …)} changeRouteSegment.
 */
public interface e_2 extends Routable {
    e_2 b(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    void a(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    e_2 a(String from, String to, boolean animated, Function0<Unit> completionHandler);

    @Override
    default Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        return b(routeElementIdentifier, animated, completionHandler);
    }

    @Override
    default void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        a(routeElementIdentifier, animated, completionHandler);
    }

    @Override
    default Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        return a(from, to, animated, completionHandler);
    }
}
