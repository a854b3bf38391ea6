package nav.core;

import i.d.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Another name under which the navigators implement ReKotlin-Router's Routable (through its
 * shrunk name {@link e_2}): push, pop and navigate (= change) hand on to it.
 */
public interface RouteNavigator extends e_2 {
    e_2 push(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    void pop(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler);

    e_2 navigate(String from, String to, boolean animated, Function0<Unit> completionHandler);

    @Override
    default e_2 b(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        return push(routeElementIdentifier, animated, completionHandler);
    }

    @Override
    default void a(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        pop(routeElementIdentifier, animated, completionHandler);
    }

    @Override
    default e_2 a(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        return navigate(from, to, animated, completionHandler);
    }
}
