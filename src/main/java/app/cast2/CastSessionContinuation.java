/*
 * Holds the state of the suspending CastSuspendFunctions.awaitSession across suspension, namely
 * the manager, two states and a label. invokeSuspend stores the value it is resumed with, sets the
 * top bit of label, and re-enters awaitSession with this continuation.
 */
package app.cast2;

import androidx.compose.runtime.MutableState;

import app.cast2.CastSuspendFunctions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CastSessionContinuation extends ContinuationImpl {
    public CastSessionManager2 manager;
    public MutableState state;
    public MutableState resultState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return CastSuspendFunctions.awaitSession(null, null, null, null, this);
    }

    public CastSessionContinuation(Continuation completion) {
        super(completion);
    }
}
