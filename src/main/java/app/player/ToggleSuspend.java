/*
 * Suspend function of two arguments that takes a Boolean and returns the same Boolean. invoke
 * builds a fresh instance through create with the given continuation and stores the Boolean in
 * value. It then runs invokeSuspend, which rethrows a failed result and otherwise returns value.
 * mode is copied into the new instance, and both modes behave identically.
 */
package app.player;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;
    public final int mode;

    public ToggleSuspend(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    ToggleSuspend toggle = new ToggleSuspend(2, continuation, 0);
                    // obj must be a non-null Boolean: a null fails when it is unboxed, and any
                    // other type fails the cast.
                    toggle.value = (Boolean) obj;
                    return toggle;
                }
            default:
                {
                    ToggleSuspend toggle = new ToggleSuspend(2, continuation, 1);
                    toggle.value = (Boolean) obj;
                    return toggle;
                }
        }
    }

    @Override
    public final Object invoke(Object v, Object valueA) {
        int mode = this.mode;
        Boolean flag = (Boolean) v;
        // Unboxing here makes a null flag fail before any instance is created.
        flag.booleanValue();
        Continuation k = (Continuation)valueA;
        switch (mode) {
            case 0:
                return ((ToggleSuspend)create(flag, k)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ToggleSuspend)create(flag, k)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(object);
                // With no suspension point, the value comes back on the first resumption, boxed
                // again as a Boolean.
                return value;
            default:
                ResultKt.throwOnFailure(object);
                return value;
        }
    }
}
