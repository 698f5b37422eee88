/*
 * Captures a Shape, a long, an ImageVector and a float, and when called with a Composer passes
 * them to drawIconBox with a fixed changed mask.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class PainterContent implements Function2 {
    public PainterContent(Shape iconValue, long j, ImageVector modifier, float f, int i) {
        this.icon = iconValue;
        this.duration = j;
        this.tint = modifier;
        this.alpha = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SupportComponents.drawIconBox(this.icon, this.duration, this.tint, this.alpha, composer, RecomposeScopeImplKt.updateChangedFlags(3121));
        return Unit.INSTANCE;
    }

    /**
     * Despite the names, icon holds the Shape and tint the ImageVector, while duration is the long
     * passed second.
     */
    public final Shape icon;
    public final long duration;
    public final ImageVector tint;
    public final float alpha;
}
