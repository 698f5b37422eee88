package app.theme;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart block for composable wrappers. invoke(composer, changed) re-renders one wrapper around
 * content, chosen by variant. The boxed changed argument is unboxed but its value is not used.
 */
public final class ThemedContentLambda implements Function2 {
    public final ComposableLambda content;
    // selects which content function invoke() renders
    public final int variant;

    /**
     * The second argument is not stored. variant must equal the case the caller expects; for
     * example, AppColors.AppTheme passes 0 so that it is re-invoked itself.
     */
    public ThemedContentLambda(ComposableLambda composableLambda, int i, int variant) {
        this.variant = variant;
        this.content = composableLambda;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The build keeps AppColors.AppTheme's branch alone (README, "Parts left out of built files").
        switch (this.variant) {
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch passes the same flags value, updateChangedFlags(7), whatever the
                // incoming changed argument was.
                AppColors.AppTheme(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                // Function2 must return an Object, so each branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
