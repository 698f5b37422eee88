/*
 * Resumption object for MainScreenKt.loadAccount: when resumed, it records the incoming value and
 * calls loadAccount again with itself as the continuation.
 */
package app.actions;

import com.synerel.bombom.GartaniaApplication;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

public final class AppInitContinuation extends ContinuationImpl {
    public Object result;
    public com.synerel.bombom.GartaniaApplication application;
    public MutableState stateHolder;
    public int label;
    public AppInitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits of label, so
        // a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return MainScreenKt.loadAccount(null, null, this);
    }
}
