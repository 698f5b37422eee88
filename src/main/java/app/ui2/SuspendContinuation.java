/*
 * Holds the state needed to resume AccountSearchModel.loadResults: the resume result, a state
 * label and a saved model. invokeSuspend re-enters loadResults and passes this object as the
 * continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public AccountSearchModel savedModel;
    public Object result;
    public int label;
    public final AccountSearchModel owner;

    public SuspendContinuation(AccountSearchModel accountSearchModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountSearchModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored before re-entry so the resumed call can read it from this
        // object.
        this.result = obj;
        // high bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadResults(null, null, this);
    }
}
