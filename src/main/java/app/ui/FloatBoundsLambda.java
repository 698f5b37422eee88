/*
 * Stores four floats. When invoked with a Composer and an Integer, it renders
 * ScreenComponents.ProgressRing with those floats in constructor order, then returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatBoundsLambda implements Function2 {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;

    /**
     * The changed argument is dropped, and invoke always passes updateChangedFlags(1) as flags.
     */
    public FloatBoundsLambda(float first, float second, float third, float fourth, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument above is only cast, which fails on null or a non-Integer, so the
        // flags here never depend on what the caller passes.
        ScreenComponents.ProgressRing(this.first, this.second, this.third, this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
