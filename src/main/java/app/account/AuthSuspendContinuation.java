package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for CredentialFlow.requestCredential, storing its resume result and state label.
 */
public final class AuthSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CredentialFlow flow;

    public AuthSuspendContinuation(CredentialFlow credentialFlow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = credentialFlow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.flow.requestCredential(null, this);
    }
}
