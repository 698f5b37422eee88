/*
 * No-argument callback that writes one fixed value into a single MutableState, with kind choosing
 * the value. Its thirty branches reduce to four effects: set true, set false, set null, or flip
 * the current Boolean. Every branch returns Unit.INSTANCE.
 */
package app.actions;

import app.cast2.CastSheetKt;
import app.ui.ScreenConstants;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateSetterAction implements Function0 {

    /**
     * True for 0, 3, 8, 12, 23 and 24; false for 1, 2, 9, 11, 17, 18, 21, 22, 26 to 28 and any
     * value not listed, such as 29 or -1; null for 6, 7, 10, 13 to 16, 19, 20 and 25; toggle for 4
     * and 5.
     */
    public final int kind;
    /**
     * Kinds that write null need a state whose value type allows null, and kinds 4 and 5 need it
     * to hold a Boolean.
     */
    public final MutableState state;

    public StateSetterAction(final MutableState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                final Unit a0 = Unit.INSTANCE;
                // Kinds 0 and 1 are the plain set-true and set-false pair; the later kinds that
                // write true or false behave the same as these two.
                state.setValue(true);
                return a0;
            case 1:
                final Unit a1 = Unit.INSTANCE;
                state.setValue(false);
                return a1;
            case 2:
                float baseSize;
                baseSize = CastSheetKt.baseSize;
                final Unit a2 = Unit.INSTANCE;
                state.setValue(false);
                return a2;
            case 3:
                float baseSize2;
                baseSize2 = CastSheetKt.baseSize;
                final Unit a3 = Unit.INSTANCE;
                state.setValue(true);
                return a3;
            case 4:
                int restingElevation;
                restingElevation = ScreenConstants.restingElevation;
                final Unit a4 = Unit.INSTANCE;
                // The current value is cast to Boolean and unboxed, so a null or non-Boolean state
                // fails here; false becomes true and true becomes false, so two calls restore the
                // starting value.
                state.setValue(!((Boolean)state.getValue()).booleanValue());
                return a4;
            case 5:
                int restingElevation2;
                restingElevation2 = ScreenConstants.restingElevation;
                final Unit a5 = Unit.INSTANCE;
                state.setValue(!((Boolean)state.getValue()).booleanValue());
                return a5;
            case 6:
                final Unit a6 = Unit.INSTANCE;
                // Null kinds clear the state rather than setting a flag, so whoever reads this
                // state must handle null.
                state.setValue(null);
                return a6;
            case 7:
                final Unit a7 = Unit.INSTANCE;
                state.setValue(null);
                return a7;
            case 8:
                final Unit a8 = Unit.INSTANCE;
                state.setValue(true);
                return a8;
            case 9:
                final Unit a9 = Unit.INSTANCE;
                state.setValue(false);
                return a9;
            case 10:
                final Unit a10 = Unit.INSTANCE;
                state.setValue(null);
                return a10;
            case 11:
                final Unit a11 = Unit.INSTANCE;
                state.setValue(false);
                return a11;
            case 12:
                final Unit a12 = Unit.INSTANCE;
                state.setValue(true);
                return a12;
            case 13:
                final Unit a13 = Unit.INSTANCE;
                state.setValue(null);
                return a13;
            case 14:
                final Unit a14 = Unit.INSTANCE;
                state.setValue(null);
                return a14;
            case 15:
                final Unit a15 = Unit.INSTANCE;
                state.setValue(null);
                return a15;
            case 16:
                final Unit a16 = Unit.INSTANCE;
                state.setValue(null);
                return a16;
            case 17:
                final Unit a17 = Unit.INSTANCE;
                state.setValue(false);
                return a17;
            case 18:
                final Unit a18 = Unit.INSTANCE;
                state.setValue(false);
                return a18;
            case 19:
                final Unit a19 = Unit.INSTANCE;
                state.setValue(null);
                return a19;
            case 20:
                final Unit a20 = Unit.INSTANCE;
                state.setValue(null);
                return a20;
            case 21:
                final Unit a21 = Unit.INSTANCE;
                state.setValue(false);
                return a21;
            case 22:
                final Unit a22 = Unit.INSTANCE;
                state.setValue(false);
                return a22;
            case 23:
                final Unit a23 = Unit.INSTANCE;
                state.setValue(true);
                return a23;
            case 24:
                final Unit a24 = Unit.INSTANCE;
                state.setValue(true);
                return a24;
            case 25:
                final Unit a25 = Unit.INSTANCE;
                state.setValue(null);
                return a25;
            case 26:
                final Unit a26 = Unit.INSTANCE;
                state.setValue(false);
                return a26;
            case 27:
                final Unit a27 = Unit.INSTANCE;
                state.setValue(false);
                return a27;
            case 28:
                final Unit a28 = Unit.INSTANCE;
                state.setValue(false);
                return a28;
            // Default also covers kinds outside 0 to 28 and writes false, the same as kind 28.
            default:
                final Unit a29 = Unit.INSTANCE;
                state.setValue(false);
                return a29;

        }
    }
}
