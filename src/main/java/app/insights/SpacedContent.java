/*
 * Invoking an instance with a Composer hands the stored spacing, count and seed to
 * ClampUtils.render. The int named flags in the constructor is not kept.
 */
package app.insights;

import app.widgets.ClampUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedContent implements Function2 {
    public final int count;
    public final long seed;
    public final float spacing;

    public SpacedContent(float f, int flags, int i2, long j) {
        this.count = i2;
        this.seed = j;
        this.spacing = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags come from the constant 7 on every call, not from anything stored, so
        // they are the same each time.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        ClampUtils.render(this.spacing, changed, this.count, this.seed, composer);
        return Unit.INSTANCE;
    }
}
