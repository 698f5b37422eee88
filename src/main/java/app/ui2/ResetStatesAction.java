/*
 * Clears two boolean states unless a third, flag, is true; both kinds run the same steps.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ResetStatesAction implements Function0 {
    public ResetStatesAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.second;
        MutableState mutableState2 = this.first;
        MutableState mutableState3 = this.flag;
        switch (i) {
            case 0:
                // flag must hold a non-null Boolean. With flag false, first and second become
                // false; with flag true nothing changes and both keep their values.
                if (!((Boolean) mutableState3.getValue()).booleanValue()) {
                    mutableState2.setValue(false);
                    mutableState.setValue(false);
                }
                return unit;
            default:
                if (!((Boolean) mutableState3.getValue()).booleanValue()) {
                    mutableState2.setValue(false);
                    mutableState.setValue(false);
                }
                return unit;
        }
    }

    public final int kind;
    public final MutableState flag;
    public final MutableState first;
    public final MutableState second;
}
