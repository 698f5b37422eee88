/*
 * Builds a controller for a session token on top of the platform MediaController. If the token has
 * no extra binder yet, it asks the session for one. Both the constructor and a() read the token's
 * binder g while holding the token's lock e. a() does nothing while g is still null.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class f_2 {
    public final ArrayList c = new ArrayList();
    public final MediaSessionCompat$Token e;
    public final HashMap d = new HashMap();
    public final Object b = new Object();
    /**
     * Built from token.f cast to MediaSession.Token, so token.f must hold that platform type or
     * construction fails with ClassCastException.
     */
    public final MediaController a;

    public f_2(Context context, MediaSessionCompat$Token token) {
        Object obj;
        d_2 binder;
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver receiver;
        this.e = token;
        this.a = new MediaController(context, (MediaSession.Token) token.f);
        obj = token.e;
        // Reading g under token.e makes a value stored by another thread under the same lock
        // visible here.
        synchronized (obj) {
            binder = token.g;
        }
        if (binder != null) {
            return;
        }
        // no extra binder yet: ask the session for it
        receiver = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(null);
        // The result receiver keeps only a weak reference to this controller, so an outstanding
        // reply does not keep it alive.
        receiver.e = new WeakReference(this);
        this.a.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, receiver);
    }

    public final void a() {
        Object obj;
        d_2 binder;
        obj = this.e.e;
        synchronized (obj) {
            binder = this.e.g;
        }
        // Returns early and leaves c as it is while the extra binder is still missing.
        if (binder == null) {
            return;
        }
        Iterator it = this.c.iterator();
        // With the binder present and c empty, c is cleared and the method ends.
        if (!it.hasNext()) {
            this.c.clear();
            return;
        }
        if (it.next() == null) {
            e_2 entry = new e_2();
            d.put(null, entry);
            throw null;
        }
        throw new ClassCastException();
    }
}
