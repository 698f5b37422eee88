/*
 * Reacts to lifecycle events, chosen by kind. Kind 0 cancels pending input events on the owner's
 * decor view when ON_STOP arrives and ignores every other event. Any other kind forwards the
 * source and event to HostActivity's static handler.
 */
package compat.core;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class ComponentLifecycleObserver implements s_2 {
    public final int kind;
    public final HostActivity owner;

    public ComponentLifecycleObserver(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void c(u_2 source, n_2 event) {
        switch (kind) {
            case 0:
                if (event == n_2.ON_STOP) {
                    Window window = owner.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating a decor view, so stopping
                        // before a view exists does nothing.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                    break;
                }
                break;
            default:
                HostActivity.handleLifecycleEvent(owner, source, event);
                break;
        }
    }
}
