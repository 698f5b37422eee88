package app.ui;

/**
 * Forwards the interaction source, text and modifier to one of two composables with the same fixed
 * flags G(391).
 */
public final class ResourceLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final a0.k interactionSource;
    public final String text;
    public final i1.r_2 modifier;

    public ResourceLambda(a0.k interactionSource, String text, i1.r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.interactionSource = interactionSource;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0: {
                int flags = w0.b_2.G(391);
                LoadingIndicatorKt.LoadingIndicator(this.interactionSource, this.text, this.modifier, composer, flags);
                break;
            }
            default: {
                int flags = w0.b_2.G(391);
                AnimatedHeaderKt.AnimatedHeader(this.interactionSource, this.text, this.modifier, composer, flags);
                break;
            }
        }
        return db.d0_2.a;
    }
}
