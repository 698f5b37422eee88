/*
 * Captures the arguments for one ScreenComponents.GlowingIcon call so it can be replayed later as
 * a two-argument function of a Composer and an Integer that returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes three floats and a modifier to GlowingIcon with fixed flags updateChangedFlags(1).
 */
public final class FloatRectStateLambda implements Function2 {
    public final float first;
    public final float second;
    public final float third;
    public final Modifier modifier;

    /**
     * The changed argument is accepted but not stored, so it has no effect on invoke.
     */
    public FloatRectStateLambda(float first, float second, float third, Modifier modifier, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The cast of the second argument only checks that it is an Integer.
        ScreenComponents.GlowingIcon(this.first, this.second, this.third, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
