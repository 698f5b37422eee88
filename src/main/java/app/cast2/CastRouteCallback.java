/*
 * Forwards MediaRouter route additions, removals and changes to the manager's onRoutesChanged.
 * Which router or route fired is not passed on, so the manager handles all three events the same
 * way.
 */
package app.cast2;

import androidx.mediarouter.media.MediaRouter;

public final class CastRouteCallback extends MediaRouter.Callback {
    public final CastSessionManager2 manager;

    public CastRouteCallback(CastSessionManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        manager.onRoutesChanged();
    }

    @Override
    public final void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        manager.onRoutesChanged();
    }

    @Override
    public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        manager.onRoutesChanged();
    }
}
