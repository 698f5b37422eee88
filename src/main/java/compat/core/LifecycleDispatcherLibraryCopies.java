/*
 * A lifecycle observer that does one of two jobs, picked by kind, from the two objects passed to
 * its constructor. Kind 0 hands the owner's platform back dispatcher to a back-press dispatcher at
 * ON_CREATE and reapplies its enabled state. Kind 2 removes an observer from its registry at
 * ON_DESTROY. The constructor must pair each kind with the types its branch casts first and second
 * to.
 */
package compat.core;

// Copies of library classes, moved out of LifecycleDispatcher.java (kind 0: androidx.activity.ComponentActivity's
// addObserverForBackInvoker$lambda$7, which hands the activity's OnBackInvokedDispatcher to its
// OnBackPressedDispatcher at ON_CREATE; kind 2: androidx.core.view.MenuHostHelper's lambda$addMenuProvider$0,
// which removes the MenuProvider at ON_DESTROY), which the build takes from the libraries; no app code builds them.

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import registry.ObserverRegistry;
import registry.RegistryObserver;

final class LifecycleDispatcher implements s_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The meaning and type of first and second depend on kind: dispatcher and activity for kind 0,
     * registry and observer for kind 2.
     */
    public LifecycleDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Any other kind, including 1, matches no case and ignores every event.
     */
    @Override
    public final void c(u_2 source, n_2 event) {
        // Each kind reacts to a single lifecycle event and ignores all others.
        switch (kind) {
            case 0: {
                BackPressedDispatcher dispatcher = (BackPressedDispatcher) first;
                HostActivity owner = (HostActivity) second;
                if (event == n_2.ON_CREATE) {
                    // The platform dispatcher is taken at ON_CREATE, then the current enabled
                    // state is applied to it.
                    dispatcher.invokedDispatcher = BackDispatcherAccess.getDispatcher(owner);
                    dispatcher.updateCallbackState(dispatcher.callbacksEnabled);
                    return;
                }
                return;
            }
            case 2: {
                ObserverRegistry registry = (ObserverRegistry) first;
                RegistryObserver observer = (RegistryObserver) second;
                if (event == n_2.ON_DESTROY) {
                    // Unregisters at destroy so the registry does not keep the observer alive.
                    registry.remove(observer);
                    return;
                }
                return;
            }
        }
    }
}
