package org.rekotlinrouter;

import java.util.ArrayList;
import java.util.List;

import org.rekotlin.Action;

/**
 * Stand-in for ReKotlin-Router's SetRouteAction (ReKotlin-Router is not served): replaces the
 * route of the navigation state; the {@link Router} then walks the routables to match it.
 */
public class SetRouteAction implements Action {
    private final List<String> route;
    private final boolean animated;

    public SetRouteAction(List<String> route) {
        this(route, true);
    }

    public SetRouteAction(List<String> route, boolean animated) {
        this.route = new ArrayList<>(route);
        this.animated = animated;
    }

    public List<String> getRoute() {
        return route;
    }

    public boolean getAnimated() {
        return animated;
    }
}
