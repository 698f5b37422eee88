/*
 * A single Handler type serves three unrelated owners. Each constructor sets the mode a and the
 * owner b together. handleMessage switches on a and casts b to match, so the two must always
 * agree. Mode 0 runs a k owner's callback against its current session. Mode 1 delivers replies to
 * pending media-route control requests, keyed by request id. Mode 2 flushes deferred session-info
 * updates or requests for a MediaRouteSessionState. In every mode, message codes without a case
 * are ignored.
 */
package android.support.v4.media.session;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import events.MediaRouteEvent;

import app.multi.TaggedHolder;

import mediaroute.MediaRouteProviderBridge;
import mediaroute.MediaRouteRequestCallback;
import mediaroute.MediaRouteRoute;
import mediaroute.MediaRouteRouter;
import mediaroute.MediaRouteSessionInfo;
import mediaroute.MediaRouteSessionState;

public final class i_2 extends Handler {
    /**
     * Holds 0, 1 or 2 depending on which constructor ran. It selects the branch in handleMessage
     * and the type that b is cast to.
     */
    public final int a;
    public final Object b;

    public i_2(MediaRouteProviderBridge bridge) {
        super(Looper.getMainLooper());
        this.a = 1;
        this.b = bridge;
    }

    public i_2(MediaRouteSessionState state) {
        // The no-argument Handler constructor binds to the calling thread's looper, so this owner
        // must be created on a thread that has one.
        super();
        this.a = 2;
        this.b = state;
    }

    public i_2(k owner, Looper looper) {
        super(looper);
        this.a = 0;
        this.b = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        m_2 session;
        k owner;
        i_2 handler;
        switch (this.a) {
            case 0:
                if (message.what == 1) {
                    // Session and handler are read together under the owner's lock a, so both come
                    // from the same moment. The callback itself runs after the lock is released.
                    Object sync = ((k)this.b).a;
                    synchronized (sync) {
                        session = (m_2)((k)this.b).d.get();
                        owner = (k)this.b;
                        handler = owner.e;
                    }
                    // Proceeds only if the session still exists, still reports this same owner
                    // from b(), and a handler is set. Otherwise the message is dropped. The event
                    // is set on the session only for the duration of owner.a and is then cleared.
                    if (session != null && owner == session.b() && handler != null) {
                        session.f((MediaRouteEvent)message.obj);
                        ((k)this.b).a(session, handler);
                        session.f(null);
                    }
                }
                return;
            case 1:
                int what = message.what;
                int arg1 = message.arg1;
                Object obj = message.obj;
                BaseBundle peek = message.peekData();
                // arg1 carries the request id, which is the key into pendingCallbacks.
                MediaRouteRequestCallback callback = (MediaRouteRequestCallback)((MediaRouteProviderBridge)this.b).pendingCallbacks.get(arg1);
                if (callback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                } else {
                    ((MediaRouteProviderBridge)this.b).pendingCallbacks.remove(arg1);
                    // Code 3 calls onResult with the Bundle in obj. Code 4 calls onError with the
                    // message from the data bundle's error key (null when there is no data) and
                    // obj as the Bundle.
                    if (what != 3) {
                        if (what != 4) {
                        } else {
                            callback.onError((peek == null ? null : peek.getString("error")), (Bundle)obj);
                        }
                    } else {
                        callback.onResult((Bundle)obj);
                    }
                }
                return;
            default:
                switch (message.what) {
                    case 1:
                        ((MediaRouteSessionState)this.b).updatePending = false;
                        TaggedHolder holder = ((MediaRouteSessionState)this.b).routerHolder;

                        if (holder != null) {
                            MediaRouteSessionInfo info = ((MediaRouteSessionState)this.b).sessionInfo;
                            MediaRouteRouter router = (MediaRouteRouter) holder.payload;
                            MediaRouteRoute route = router.findRoute((MediaRouteSessionState)this.b);
                            if (route != null) {
                                router.updateRoute(route, info);
                            }
                        }
                        return;
                    case 2:
                        ((MediaRouteSessionState)this.b).requestPending = false;
                        ((MediaRouteSessionState)this.b).applyRequest(((MediaRouteSessionState)this.b).pendingRequest);
                        return;
                    default:
                        return;
                }
        }
    }
}
