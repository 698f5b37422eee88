/*
 * Single-argument callbacks around one MutableIntState, chosen by variant. Variant 0 stores a
 * value taken from a packed size. Variant 1 is a test that returns whether an Integer argument
 * equals the current value. Any other variant stores the Integer argument.
 */
package app.cast2;

import androidx.compose.runtime.MutableIntState;

import app.ui2.DropdownComponentsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui2.ScreenTimeUi2;

public final class SliderValueHandler implements Function1 {
    public final int variant;
    public final MutableIntState value;

    public SliderValueHandler(int variant, MutableIntState value) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableIntState value = this.value;
        switch (variant) {
            case 0:
                // keeps the width half of the packed size
                value.setIntValue((int) (e3.E3Kt.packedIntSize(arg) >> 32));
                return unit;
            case 1: {
                int intValue = (Integer) arg;
                List entries = DropdownComponentsKt.getMinuteOptions();
                // Returns a Boolean rather than Unit. For example, a stored value of 15 with
                // argument 15 gives true, and argument 30 gives false.
                return intValue == value.getIntValue();
            }
            case 2:
                // Variant 2 and the default branch both store the argument directly.
                value.setIntValue((Integer) arg);
                return unit;
            default: {
                int intValue = (Integer) arg;
                int stable = ScreenTimeUi2.ZeroValue;
                value.setIntValue(intValue);
                return unit;
            }
        }
    }
}
