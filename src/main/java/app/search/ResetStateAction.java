/*
 * Callback that writes two MutableStates in a pattern chosen by mode. The patterns are: both to
 * null; an empty string and true; the first boolean toggled and the second set to false; both set
 * to false; or false then true.
 */
package app.search;

import java.util.List;

import app.ui2.DropdownComponentsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final MutableState firstState;
    public final MutableState secondState;
    public final int mode;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState second = secondState;
        MutableState first = firstState;
        switch (mode) {
            case 0:
                first.setValue(null);
                second.setValue(null);
                return unit;
            case 1:
                first.setValue("");
                second.setValue(Boolean.TRUE);
                return unit;
            case 2:
                // The toggle reads the current value first, so the first state must hold a
                // non-null Boolean or unboxing fails. Modes 2 and 3 behave the same.
                first.setValue(!(Boolean) first.getValue());
                second.setValue(Boolean.FALSE);
                return unit;
            case 3:
                first.setValue(!(Boolean) first.getValue());
                second.setValue(Boolean.FALSE);
                return unit;
            case 4:
                Boolean off = Boolean.FALSE;
                first.setValue(off);
                second.setValue(off);
                return unit;
            case 5:
                // Modes 5 and 6 call getChannelIds before setting both states to false, so that
                // call runs on every invoke of these modes.
                List channelIds = DropdownComponentsKt.getChannelIds();
                Boolean hide = Boolean.FALSE;
                first.setValue(hide);
                second.setValue(hide);
                return unit;
            case 6:
                List channelList = DropdownComponentsKt.getChannelIds();
                Boolean dismiss = Boolean.FALSE;
                first.setValue(dismiss);
                second.setValue(dismiss);
                return unit;
            // Mode 7 and any other value not matched above take this branch.
            default:
                first.setValue(Boolean.FALSE);
                second.setValue(Boolean.TRUE);
                return unit;
        }
    }

    public ResetStateAction(MutableState firstState, MutableState secondState, int mode) {
        this.mode = mode;
        this.firstState = firstState;
        this.secondState = secondState;
    }
}
