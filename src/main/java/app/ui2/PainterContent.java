package app.ui2;

import db.d0_2;
import p1.o0_2;
import w0.b_2;
import w0.n_2;

/**
 * Restart lambda for an icon box; the trailing int argument is not stored.
 */
public final class PainterContent implements sb.e_2 {
    public PainterContent(o0_2 iconValue, long j, v1.e_2 modifier, float f, int i) {
        this.icon = iconValue;
        this.duration = j;
        this.tint = modifier;
        this.alpha = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // Uses a fixed changed mask of 3121, independent of the caller.
        SupportComponents.drawIconBox(this.icon, this.duration, this.tint, this.alpha, composer, b_2.G(3121));
        return d0_2.a;
    }

    public final o0_2 icon;
    public final long duration;
    public final v1.e_2 tint;
    public final float alpha;
}
