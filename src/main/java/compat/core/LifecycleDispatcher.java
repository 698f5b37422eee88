package compat.core;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import com.synerel.bombom.GartaniaApplication;

import app.actions.PollRateLimitJob;
import async.Coroutines;
import registry.ObserverRegistry;
import registry.RegistryObserver;
import state.IntValueState;
import state.ValueState;

public final class LifecycleDispatcher implements s_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LifecycleDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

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
            case 1: {
                GartaniaApplication app = (GartaniaApplication) first;
                ValueState ready = (ValueState) second;
                if (event == n_2.ON_RESUME) {
                    // Starts the rate-limit poll on every resume, so repeated resumes launch
                    // repeated jobs.
                    Coroutines.launch(app.scope, null, new PollRateLimitJob(app, ready, null, 1), 3);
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
            default: {
                ValueState pending = (ValueState) first;
                IntValueState history = (IntValueState) second;
                // Requires pending to hold a non-null Boolean, otherwise unboxing throws.
                if (event == n_2.ON_RESUME && ((Boolean) pending.getValue()).booleanValue()) {
                    // Clearing the flag first means each pending mark bumps history only once.
                    pending.setValue(Boolean.FALSE);
                    history.setIntValue(history.getIntValue() + 1);
                    return;
                }
                return;
            }
        }
    }
}
