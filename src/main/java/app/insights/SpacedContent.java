package app.insights;

import app.widgets.ClampUtils;

public final class SpacedContent implements sb.e_2 {
    public final int count;
    public final long seed;
    public final float spacing;

    /**
     * Parameter order differs from field order, and the flags argument is ignored.
     */
    public SpacedContent(float f, int flags, int i2, long j) {
        this.count = i2;
        this.seed = j;
        this.spacing = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.n_2 composer = (w0.n_2) obj;
        // Changed flags are always 7 here, never taken from the caller.
        int changed = w0.b_2.G(7);
        ClampUtils.render(this.spacing, changed, this.count, this.seed, composer);
        return db.d0_2.a;
    }
}
