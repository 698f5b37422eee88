/*
 * Callback that takes two Float arguments and writes the first into a MutableFloatState. Both
 * modes do the same, and the second Float is only checked for type and null.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableFloatState;

public final class VolumeAction implements Function2 {
    public final MutableFloatState state;
    public final int mode;

    public VolumeAction(MutableFloatState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                // Unboxing throws if the first argument is null, and the state is then left
                // unchanged.
                float floatValue = (Float) obj;
                ((Float) obj2).getClass();
                state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                float newValue = (Float) obj;
                ((Float) obj2).getClass();
                state.setFloatValue(newValue);
                return Unit.INSTANCE;
        }
    }
}
