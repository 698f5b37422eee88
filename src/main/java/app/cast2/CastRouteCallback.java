package app.cast2;

import d5.y_2;

/**
 * Router callback that treats each of the three route events alike by recomputing the routes.
 */
public final class CastRouteCallback extends y_2 {
    public final CastSessionManager2 manager;

    public CastRouteCallback(CastSessionManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void a(d5.h0_2 router, d5.f0_2 route) {
        manager.onRoutesChanged();
    }

    @Override
    public final void b(d5.h0_2 router, d5.f0_2 route) {
        manager.onRoutesChanged();
    }

    @Override
    public final void e(d5.h0_2 router, d5.f0_2 route) {
        manager.onRoutesChanged();
    }
}
