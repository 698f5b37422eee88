/*
 * Wraps one float for the loading composables and dispatches on caseIndex. Index 0 draws
 * LoadingIndicator.Dot, 1 draws AnimatedDots, 2 draws LoadingProgress.LoadingRing, 3 draws
 * LoadingBar, and any other index draws LoadingDotRow.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatParamHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ float value;

    /**
     * Only the last int sets caseIndex; the middle int is not stored.
     */
    public /* synthetic */ FloatParamHandler(float f, int i, int i2) {
        this.caseIndex = i2;
        this.value = f;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                LoadingIndicator.Dot(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                LoadingIndicator.AnimatedDots(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                LoadingProgress.LoadingRing(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                LoadingProgress.LoadingBar(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // This branch passes 7 to updateChangedFlags where the other four pass 1, so
                // LoadingDotRow gets different changed flags from the rest.
                LoadingProgress.LoadingDotRow(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
