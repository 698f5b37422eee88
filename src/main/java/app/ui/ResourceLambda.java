/*
 * Draws a loading indicator for variant 0 or an animated header for any other variant, from a
 * stored MutableInteractionSource, text and modifier. The render is exposed as a Function2 of a
 * Composer and an Integer returning Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResourceLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final String text;
    public final Modifier modifier;

    /**
     * changed is accepted but not stored, and the flags in invoke are fixed.
     */
    public ResourceLambda(androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, String text, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.interactionSource = interactionSource;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0: {
                // Both branches use the same fixed 391 through updateChangedFlags, so the flags
                // never vary between instances. The Integer argument is only type-checked.
                int flags = RecomposeScopeImplKt.updateChangedFlags(391);
                LoadingIndicatorKt.LoadingIndicator(this.interactionSource, this.text, this.modifier, composer, flags);
                break;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(391);
                // AnimatedHeader receives the arguments in the same order as LoadingIndicator, so
                // the two branches differ only in the target function.
                AnimatedHeaderKt.AnimatedHeader(this.interactionSource, this.text, this.modifier, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
