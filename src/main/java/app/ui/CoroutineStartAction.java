/*
 * A suspend lambda with no work of its own. invoke builds a fresh copy through create with the
 * given Continuation, then runs invokeSuspend with Unit. invokeSuspend only rethrows a failed
 * result through throwOnFailure and otherwise finishes with Unit, so it never suspends.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CoroutineStartAction extends SuspendLambda implements Function1<Object, Object> {
    public /* synthetic */ CoroutineStartAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kb.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new CoroutineStartAction(1, continuation);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((CoroutineStartAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kb.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
