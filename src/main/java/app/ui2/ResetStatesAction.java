package app.ui2;

import db.d0_2;
import w0.v0_2;

/**
 * Clears two flags only while the guard state is false; both kinds behave the same.
 */
public final class ResetStatesAction implements sb.a_2 {
    public ResetStatesAction(v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        d0_2 unit = d0_2.a;
        v0_2 mutableState = this.second;
        v0_2 mutableState2 = this.first;
        v0_2 mutableState3 = this.flag;
        switch (i) {
            case 0:
                // A true guard leaves both states untouched, and a null guard value throws on
                // unboxing.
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
    public final v0_2 flag;
    public final v0_2 first;
    public final v0_2 second;
}
