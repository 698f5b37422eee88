/*
 * Composable-call wrapper that renders SearchComposables.BackgroundSpacer from a stored alpha, two
 * ints and a duration.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimedFloatAction implements Function2 {
    public final long durationMillis;
    public final float alpha;
    public final int firstValue;
    public final int secondValue;

    public TimedFloatAction(float alpha, int firstValue, int secondValue, long durationMillis) {
        this.durationMillis = durationMillis;
        this.alpha = alpha;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // firstValue is ORed with 1 and run through updateChangedFlags to make the flags, while
        // secondValue goes through unchanged. BackgroundSpacer takes the flags as its second
        // argument, before secondValue, durationMillis and the Composer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(firstValue | 1);
        SearchComposables.BackgroundSpacer(alpha, changedFlags, secondValue, durationMillis, composer);
        return Unit.INSTANCE;
    }
}
