package app.ui;

/**
 * Passes three floats and a modifier to GlowingIcon with fixed flags G(1).
 */
public final class FloatRectStateLambda implements sb.e_2 {
    public final float first;
    public final float second;
    public final float third;
    public final i1.r_2 modifier;

    /**
     * The changed argument is not stored, so it has no effect on rendering.
     */
    public FloatRectStateLambda(float first, float second, float third, i1.r_2 modifier, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        ScreenComponents.GlowingIcon(this.first, this.second, this.third, this.modifier, composer, w0.b_2.G(1));
        return db.d0_2.a;
    }
}
