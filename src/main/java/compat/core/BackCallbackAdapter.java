/*
 * Adapts the platform back callback to one of three handlers stored as an untyped payload. Kind 0
 * expects a BackAction, kind 1 a BackHandlingDelegate, and any other kind a Runnable. A mismatch
 * throws ClassCastException only when back is invoked.
 */
package compat.core;

import android.window.OnBackInvokedCallback;

import appcompat.BackHandlingDelegate;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object payload;

    public BackCallbackAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                ((BackAction) payload).invoke();
                break;
            case 1:
                ((BackHandlingDelegate) payload).handleBackInvoked();
                break;
            default:
                ((Runnable) payload).run();
                break;
        }
    }
}
