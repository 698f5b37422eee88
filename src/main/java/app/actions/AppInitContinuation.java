package app.actions;

import com.synerel.bombom.GartaniaApplication;

import ib.Continuation;

import kb.ContinuationImpl;

import w0.v0_2;

public final class AppInitContinuation extends ContinuationImpl {
    public Object result;
    public com.synerel.bombom.GartaniaApplication application;
    public v0_2 stateHolder;
    public int label;
    public AppInitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resuming. loadAccount gets it
        // as its last argument, with null for the others.
        this.label |= Integer.MIN_VALUE;
        return MainScreenKt.loadAccount(null, null, this);
    }
}
