package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call that passes the stored string to the callback; every variant does the same thing.
 */
public final class AuthStringInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final String value;

    public AuthStringInvoker(Function1 function1, String string, int n) {
        this.variant = n;
        this.callback = function1;
        this.value = string;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
