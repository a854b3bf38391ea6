package org.rekotlinrouter;

import java.util.ArrayList;

import org.rekotlin.Action;

/**
 * Stand-in for ReKotlin-Router's NavigationReducer (ReKotlin-Router is not served): the reducer
 * of the navigation state. Only {@link SetRouteAction} changes it; a null state starts empty.
 */
public final class NavigationReducer {
    private NavigationReducer() {
    }

    public static NavigationState handleAction(Action action, NavigationState state) {
        NavigationState current = state != null ? state : new NavigationState();
        if (action instanceof SetRouteAction) {
            SetRouteAction setRoute = (SetRouteAction) action;
            NavigationState next = new NavigationState();
            next.setRoute(new ArrayList<>(setRoute.getRoute()));
            next.setChangeRouteAnimated(setRoute.getAnimated());
            next.setRouteSpecificState(current.getRouteSpecificState());
            return next;
        }
        return current;
    }
}
