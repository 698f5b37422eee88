/*
 * Function of a composer and a changed mask that calls DropdownComponentsKt.ColoredDivider again
 * with the float and long captured at construction.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ScaledDurationLambda implements Function2 {
    public final float scale;
    /**
     * Passed straight through as the second argument and not scaled here.
     */
    public final long duration;

    public ScaledDurationLambda(float scale, int changed, long duration) {
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Feeds the fixed value 7 into updateChangedFlags on every replay instead of the caller's
        // changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        DropdownComponentsKt.ColoredDivider(this.scale, this.duration, composer, changed);
        return Unit.INSTANCE;
    }
}
