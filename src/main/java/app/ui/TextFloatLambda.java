/*
 * Replays a ScreenComponents.ProfileAvatar call with a stored text, count, size, modifier and
 * label, as a function of a Composer and an Integer that returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFloatLambda implements Function2 {
    public final String text;
    public final int count;
    public final float size;
    public final Modifier modifier;
    public final String label;
    public final int changed;
    /**
     * mask is forwarded as the final argument, and changed becomes the flags word.
     */
    public final int mask;

    public TextFloatLambda(String text, int count, float size, Modifier modifier, String label, int changed, int mask) {
        this.text = text;
        this.count = count;
        this.size = size;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of changed is forced on before updateChangedFlags, so 0 becomes 1. The Integer
        // argument is only type-checked.
        ScreenComponents.ProfileAvatar(this.text, this.count, this.size, this.modifier, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
