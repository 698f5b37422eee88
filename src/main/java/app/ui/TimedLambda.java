/*
 * Renders a text label for variant 0 or a length-option selector for variant 1, from a stored
 * count, long value, modifier and one untyped payload. The render is exposed as a Function2 of a
 * Composer and an Integer that returns Unit. Each of the two constructors fixes its variant and
 * the payload type that invoke later casts back to.
 */
package app.ui;

import app.ui2.LengthOptionSelector;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimedLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final int count;
    public final long value;
    /**
     * A String for variant 0 or a Function1 callback for variant 1.
     */
    public final Object payload;
    public final Modifier modifier;

    /**
     * Fixes variant 0 with a String payload. The last parameter is stored as count, and changed is
     * dropped.
     */
    public TimedLambda(String text, Modifier modifier, long value, int changed, int count) {
        this.variant = 0;
        this.payload = text;
        this.modifier = modifier;
        this.value = value;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Modifier modifier = this.modifier;
        Object payload = this.payload;
        switch (variant) {
            case 0: {
                String text = (String) payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both variants use the fixed updateChangedFlags(1) and ignore the changed value passed to the
                // constructor.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The label call takes count last, after the Composer and flags.
                VideoCardComposables.drawTextLabel(text, modifier, this.value, composer, flags, this.count);
                break;
            }
            default: {
                Function1 callback = (Function1) payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The selector takes count first and value second, unlike the label call, which
                // puts value third and count last.
                LengthOptionSelector.LengthOptions(this.count, this.value, callback, modifier, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor sets variant 1 with a Function1 payload.
     */
    public TimedLambda(int count, long value, Function1 callback, Modifier modifier, int changed) {
        this.variant = 1;
        this.count = count;
        this.value = value;
        this.payload = callback;
        this.modifier = modifier;
    }
}
