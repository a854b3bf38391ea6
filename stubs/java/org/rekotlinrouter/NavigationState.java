package org.rekotlinrouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for ReKotlin-Router's NavigationState (ReKotlin-Router is not served): the current
 * route (one identifier per screen level), whether changing it animates, and state kept per route.
 */
public class NavigationState {
    private List<String> route = new ArrayList<>();
    private boolean changeRouteAnimated = true;
    private HashMap<String, Object> routeSpecificState = new HashMap<>();

    public List<String> getRoute() {
        return route;
    }

    public void setRoute(List<String> route) {
        this.route = route;
    }

    public boolean getChangeRouteAnimated() {
        return changeRouteAnimated;
    }

    public void setChangeRouteAnimated(boolean changeRouteAnimated) {
        this.changeRouteAnimated = changeRouteAnimated;
    }

    public HashMap<String, Object> getRouteSpecificState() {
        return routeSpecificState;
    }

    public void setRouteSpecificState(HashMap<String, Object> routeSpecificState) {
        this.routeSpecificState = routeSpecificState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigationState)) {
            return false;
        }
        NavigationState that = (NavigationState) other;
        return changeRouteAnimated == that.changeRouteAnimated && route.equals(that.route)
                && routeSpecificState.equals(that.routeSpecificState);
    }

    @Override
    public int hashCode() {
        return (route.hashCode() * 31 + (changeRouteAnimated ? 1 : 0)) * 31 + routeSpecificState.hashCode();
    }

    @Override
    public String toString() {
        return "NavigationState(route=" + route + ")";
    }
}
