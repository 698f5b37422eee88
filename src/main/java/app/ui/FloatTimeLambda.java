/*
 * A one-argument callback that takes a Long timestamp, writes the time elapsed since the stored
 * start into a Compose MutableState as a Float, and returns Unit. Every variant performs the same
 * computation.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatTimeLambda implements Function1 {
    // Selects which variant this lambda runs.
    public final int variant;
    public final MutableState state;
    public final long start;

    public FloatTimeLambda(MutableState state, long start, int variant) {
        this.variant = variant;
        this.state = state;
        this.start = start;
    }

    @Override
    public final Object invoke(Object timeArg) {
        int variant = this.variant;
        MutableState state = this.state;
        long start = this.start;
        Long time = (Long) timeArg;
        // Elapsed time from nanoseconds to seconds.
        switch (variant) {
            case 0:
                // Example: start 1000000000 and time 2500000000 give 1500000000 / 1.0E9f = 1.5f. A
                // time earlier than start yields a negative Float, and a null argument fails when
                // unboxed.
                Float seconds = Float.valueOf((time.longValue() - start) / 1.0E9f);
                state.setValue(seconds);
                break;
            default:
                Float elapsed = Float.valueOf((time.longValue() - start) / 1.0E9f);
                state.setValue(elapsed);
                break;
        }
        return Unit.INSTANCE;
    }
}
