package app.ui;

import app.search.SearchComposables;

/**
 * Passes an int to drawWordmark for variant 0 or SparkleTitle otherwise.
 */
public final class IntPairLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final int value;

    public IntPairLambda(int value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0: {
                // The flag constants differ per target, 7 for the wordmark and 1 for the title.
                int flags = w0.b_2.G(7);
                WordmarkScreen.drawWordmark(this.value, flags, composer);
                break;
            }
            default: {
                int flags = w0.b_2.G(1);
                SearchComposables.SparkleTitle(this.value, flags, composer);
                break;
            }
        }
        return db.d0_2.a;
    }
}
