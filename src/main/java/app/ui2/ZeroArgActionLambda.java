/*
 * No-argument action that passes the captured ParentChannel to the captured callback, so a handler
 * that takes a channel can be used where a zero-argument callback is expected.
 */
package app.ui2;

import app.data.ParentChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZeroArgActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ParentChannel argument;

    public ZeroArgActionLambda(Function1 callback, ParentChannel argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind does not change the result, and Unit is
        // returned whatever the callback returns.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.argument);
                break;
            default:
                this.callback.invoke(this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
