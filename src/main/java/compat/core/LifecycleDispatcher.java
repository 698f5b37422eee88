/*
 * Lifecycle observer whose work is chosen by kind, with the two values it needs held in first and
 * second. Kind 1 launches a PollRateLimitJob in the application scope on each ON_RESUME. Any other
 * kind, including 0, treats first as a pending flag and second as a counter. It bumps the counter
 * on resume only if the flag was set.
 */
package compat.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.synerel.bombom.GartaniaApplication;

import app.actions.PollRateLimitJob;
import kotlinx.coroutines.BuildersKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object first;
    public final Object second;

    public LifecycleDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 1: {
                GartaniaApplication app = (GartaniaApplication) first;
                MutableState ready = (MutableState) second;
                if (event == Lifecycle.Event.ON_RESUME) {
                    // No check looks for an earlier job, so every ON_RESUME launches a new one.
                    BuildersKt.launch(app.getAppScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PollRateLimitJob(app, ready, null, 1));
                    return;
                }
                return;
            }
            default: {
                MutableState pending = (MutableState) first;
                MutableIntState history = (MutableIntState) second;
                // The flag is cleared as the counter rises, so one pending signal counts only
                // once. For example, counter 2 with the flag true becomes 3 with the flag false,
                // and a second resume leaves it at 3.
                if (event == Lifecycle.Event.ON_RESUME && ((Boolean) pending.getValue()).booleanValue()) {
                    pending.setValue(Boolean.FALSE);
                    history.setIntValue(history.getIntValue() + 1);
                    return;
                }
                return;
            }
        }
    }
}
