/*
 * Routes by identifier name. Push and change each build a new Router and pick one of its methods
 * from the target identifier: MainActivity leads to openMain and LaunchPageScreen leads to
 * showLaunchFragment. The two methods differ only for any other identifier, which a push sends to
 * createSearchRoute and a change sends to openMain. The context stored at construction is passed
 * to each Router call.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

public final class IdRouteNavigator implements Routable {
    private final Context context;

    public IdRouteNavigator(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Only passes the message to Timber.d; handleBack is never called from this class.
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Router router = new Router();
        // The hash is compared first as a quick filter, and equals then confirms the exact string.
        // A different identifier that happens to share one of these hash values still falls
        // through to the default branch.
        int hashCode = routeElementIdentifier.hashCode();
        if (hashCode != -212785138) {
            if (hashCode == 1136912392 && routeElementIdentifier.equals("MainActivity")) {
                return router.openMain(this.context, routeElementIdentifier);
            }
        } else if (routeElementIdentifier.equals("LaunchPageScreen")) {
            return router.showLaunchFragment(this.context, routeElementIdentifier);
        }
        // Every other identifier ends up here, the empty string included. For example, "Profile"
        // fails both equals checks and yields createSearchRoute, which receives only the context
        // and not the identifier.
        return router.createSearchRoute(this.context);
    }

    /**
     * Matches to the same way as pushRouteSegment. An unmatched target goes to openMain instead of search, so
     * MainActivity and the fallback end up in the same call. from is only null-checked.
     */
    @Override // org.rekotlinrouter.Routable
    public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Router router = new Router();
        int hashCode = to.hashCode();
        if (hashCode != -212785138) {
            if (hashCode == 1136912392 && to.equals("MainActivity")) {
                return router.openMain(this.context, to);
            }
        } else if (to.equals("LaunchPageScreen")) {
            return router.showLaunchFragment(this.context, to);
        }
        return router.openMain(this.context, to);
    }
}
