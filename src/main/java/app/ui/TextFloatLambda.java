package app.ui;

/**
 * Passes all stored values to ProfileAvatar with changed OR 1 as flags and mask as a separate
 * argument.
 */
public final class TextFloatLambda implements sb.e_2 {
    public final String text;
    public final int count;
    public final float size;
    public final i1.r_2 modifier;
    public final String label;
    public final int changed;
    public final int mask;

    public TextFloatLambda(String text, int count, float size, i1.r_2 modifier, String label, int changed, int mask) {
        this.text = text;
        this.count = count;
        this.size = size;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The size is a float passed as is, and count comes before it.
        ScreenComponents.ProfileAvatar(this.text, this.count, this.size, this.modifier, this.label, composer, w0.b_2.G(this.changed | 1), this.mask);
        return db.d0_2.a;
    }
}
