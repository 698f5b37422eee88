/*
 * Wraps a plain Function0 so it can be passed to a coroutine builder as a coroutine body. invoke
 * receives the scope and a continuation, builds a fresh copy through create with the same action,
 * and runs invokeSuspend on that copy directly with Unit. invokeSuspend calls the action once and
 * finishes without suspending.
 */
package app.cast2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final Function0 action;

    public CastCoroutine(Function0 action, Continuation completion, int variant) {
        // Arity 2 matches the (scope, continuation) shape that coroutine builders call.
        super(2, completion);
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any variant other than 0 is copied as 1, and invokeSuspend treats both values the same
        // way.
        switch (variant) {
            case 0:
                return new CastCoroutine(action, completion, 0);
            default:
                return new CastCoroutine(action, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (variant) {
            case 0: {
                // The copy made by create carries the new continuation, so this instance is never
                // the one that runs.
                CastCoroutine coroutine = (CastCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CastCoroutine coroutine = (CastCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        switch (variant) {
            case 0: {
                // Rethrows if the value passed in is a failure, so the action does not run after
                // an exception.
                ResultKt.throwOnFailure(result);
                action.invoke();
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                action.invoke();
                return unit;
            }
        }
    }
}
