package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that delivers argument to callback. Kind 3 comes only from the MutableIntState
 * constructor; kinds 0, 1 and 2 all treat callback as a ValueProvider.
 */
public final class IntCallbackAction implements Function0 {
    public final int kind;
    public final Object callback;
    public final int argument;

    public IntCallbackAction(int argument, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    /**
     * This constructor fixes kind at 3, so invoke casts callback to MutableIntState.
     */
    public IntCallbackAction(int argument, MutableIntState intState) {
        this.kind = 3;
        this.argument = argument;
        this.callback = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                ((MutableIntState) this.callback).setIntValue(this.argument);
                break;
            case 2:
                ((Function1) this.callback).invoke(Integer.valueOf(this.argument));
                break;
            case 1:
                ((Function1) this.callback).invoke(Integer.valueOf(this.argument));
                break;
            default:
                ((Function1) this.callback).invoke(Integer.valueOf(this.argument));
                break;
        }
        return Unit.INSTANCE;
    }
}
