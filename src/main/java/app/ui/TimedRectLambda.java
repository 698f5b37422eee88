package app.ui;

/**
 * Forwards the stored values to PillButton in field order.
 */
public final class TimedRectLambda implements sb.e_2 {
    public final String text;
    public final sb.a_2 action;
    public final i1.r_2 modifier;
    public final float size;
    public final long value;
    public final int changed;
    public final int mask;

    public TimedRectLambda(String text, sb.a_2 action, i1.r_2 modifier, float size, long value, int changed, int mask) {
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
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are changed OR 1, and mask is passed through unchanged.
        ScreenComponents.PillButton(this.text, this.action, this.modifier, this.size, this.value, composer, w0.b_2.G(this.changed | 1), this.mask);
        return db.d0_2.a;
    }
}
