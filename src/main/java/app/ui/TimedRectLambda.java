package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the stored values to PillButton in field order.
 */
public final class TimedRectLambda implements Function2 {
    public final String text;
    public final Function0 action;
    public final Modifier modifier;
    public final float size;
    public final long value;
    public final int changed;
    public final int mask;

    public TimedRectLambda(String text, Function0 action, Modifier modifier, float size, long value, int changed, int mask) {
        this.text = text;
        this.action = action;
        this.modifier = modifier;
        this.size = size;
        this.value = value;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are changed OR 1, and mask is passed through unchanged.
        ScreenComponents.PillButton(this.text, this.action, this.modifier, this.size, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
