package app.ui2;

import app.data.ParentChannel;
import kotlin.Unit;

/**
 * Function0 that passes the ParentChannel to callback. Both kind branches do the same thing.
 */
public final class ZeroArgActionLambda implements functions.Function0 {
    public final int kind;
    public final functions.ValueProvider callback;
    public final ParentChannel argument;

    public ZeroArgActionLambda(functions.ValueProvider callback, ParentChannel argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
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
