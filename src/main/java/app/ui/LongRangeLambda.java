package app.ui;

/**
 * Renders clickableText for the span from start to end, with changed OR 1 as flags.
 */
public final class LongRangeLambda implements sb.e_2 {
    public final String text;
    public final long start;
    public final long end;
    public final sb.a_2 action;
    public final int changed;

    public LongRangeLambda(String text, long start, long end, sb.a_2 action, int changed) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 1 on the stored changed value forms the flags passed on.
        ScreenComponents2.clickableText(this.text, this.start, this.end, this.action, composer, w0.b_2.G(this.changed | 1));
        return db.d0_2.a;
    }
}
