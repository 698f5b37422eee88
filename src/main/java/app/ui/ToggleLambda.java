package app.ui;

import app.ui2.BlockShowsKt;

/**
 * Payload holds text for variant 1 or e1.f_2 content for variant 0, and invoke casts it to match.
 */
public final class ToggleLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final long value;
    public final sb.a_2 action;
    public final Object payload;
    public final int changed;
    public final boolean flag;

    /**
     * The String constructor always sets variant 1, which uses filterChip.
     */
    public ToggleLambda(String text, boolean flag, long value, sb.a_2 action, int changed) {
        this.variant = 1;
        this.payload = text;
        this.flag = flag;
        this.value = value;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object payload = this.payload;
        switch (variant) {
            case 0: {
                e1.f_2 content = (e1.f_2) payload;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // The argument orders differ between the two targets, and both get changed OR 1.
                VideoCardComposables.drawLoadingShimmer(this.value, this.action, this.flag, content, composer, w0.b_2.G(this.changed | 1));
                break;
            }
            default: {
                String text = (String) payload;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                BlockShowsKt.filterChip(text, this.flag, this.value, this.action, composer, w0.b_2.G(this.changed | 1));
                break;
            }
        }
        return db.d0_2.a;
    }

    /**
     * The content constructor always sets variant 0, which uses drawLoadingShimmer.
     */
    public ToggleLambda(long value, sb.a_2 action, boolean flag, e1.f_2 content, int changed) {
        this.variant = 0;
        this.value = value;
        this.action = action;
        this.flag = flag;
        this.payload = content;
        this.changed = changed;
    }
}
