/*
 * Renders one of two composables that each take a single int, chosen by the variant given at
 * construction. The render is exposed as a function of a Composer and an Integer that returns
 * Unit.
 */
package app.ui;

import app.search.SearchComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final int value;

    public IntPairLambda(int value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0: {
                // Variant 0 draws the wordmark with the fixed word 7 passed through
                // updateChangedFlags. Every other variant goes to SparkleTitle with 1. The changed
                // constructor argument is not stored.
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                WordmarkScreen.drawWordmark(this.value, flags, composer);
                break;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchComposables.SparkleTitle(this.value, flags, composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
