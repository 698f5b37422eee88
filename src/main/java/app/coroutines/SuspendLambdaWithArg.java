/*
 * Coroutine body that finishes at once, built on Continuation2, which also receives an explicit
 * CoroutineContext at construction.
 */
package app.coroutines;

import app.core.ResultKt;
import app.core.coroutines.Continuation;
import app.core.coroutines.CoroutineContext;
import app.coroutines.base.Continuation2;

public final class SuspendLambdaWithArg extends Continuation2 {
    public SuspendLambdaWithArg(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if obj holds a failure; a successful value is passed straight back.
        ResultKt.throwIfFailure(obj);
        return obj;
    }
}
