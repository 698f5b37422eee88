package app.ui;

/**
 * Stores four floats and passes them to ProgressRing in constructor order.
 */
public final class FloatBoundsLambda implements sb.e_2 {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;

    /**
     * The changed argument is dropped, and invoke always passes G(1) as flags.
     */
    public FloatBoundsLambda(float first, float second, float third, float fourth, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        ScreenComponents.ProgressRing(this.first, this.second, this.third, this.fourth, composer, w0.b_2.G(1));
        return db.d0_2.a;
    }
}
