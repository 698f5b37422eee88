package app.ui;

import app.ui2.LengthOptionSelector;

/**
 * Draws a text label for variant 0 or length options for variant 1, with payload typed to match.
 */
public final class TimedLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final int count;
    public final long value;
    public final Object payload;
    public final i1.r_2 modifier;

    /**
     * This constructor sets variant 0 with a String payload, and its last argument becomes count.
     */
    public TimedLambda(String text, i1.r_2 modifier, long value, int changed, int count) {
        this.variant = 0;
        this.payload = text;
        this.modifier = modifier;
        this.value = value;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        i1.r_2 modifier = this.modifier;
        Object payload = this.payload;
        switch (variant) {
            case 0: {
                String text = (String) payload;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // Both variants use the fixed G(1) and ignore the changed value passed to the
                // constructor.
                int flags = w0.b_2.G(1);
                VideoCardComposables.drawTextLabel(text, modifier, this.value, composer, flags, this.count);
                break;
            }
            default: {
                sb.c_2 callback = (sb.c_2) payload;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = w0.b_2.G(1);
                LengthOptionSelector.LengthOptions(this.count, this.value, callback, modifier, composer, flags);
                break;
            }
        }
        return db.d0_2.a;
    }

    /**
     * This constructor sets variant 1 with an sb.c_2 payload.
     */
    public TimedLambda(int count, long value, sb.c_2 callback, i1.r_2 modifier, int changed) {
        this.variant = 1;
        this.count = count;
        this.value = value;
        this.payload = callback;
        this.modifier = modifier;
    }
}
