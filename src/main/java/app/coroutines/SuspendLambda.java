/*
 * Coroutine body that finishes without suspending: invokeSuspend rethrows a failed resume result,
 * otherwise returns the resumed value unchanged.
 */
package app.coroutines;

import app.core.ResultKt;
import app.core.coroutines.Continuation;
import app.coroutines.base.RestrictedCoroutineBase;

public final class SuspendLambda extends RestrictedCoroutineBase {
    public SuspendLambda(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result throws here, so only a successful value reaches the return.
        ResultKt.throwIfFailure(obj);
        return obj;
    }
}
