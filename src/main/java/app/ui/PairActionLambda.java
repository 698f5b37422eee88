package app.ui;

/**
 * Runs first and then second, in that order, whatever the variant.
 */
public final class PairActionLambda implements sb.a_2 {
    // Selects which variant this lambda runs.
    public final int variant;
    public final sb.a_2 first;
    public final sb.a_2 second;

    public PairActionLambda(sb.a_2 first, sb.a_2 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // If first throws, second is not run.
                this.first.invoke();
                this.second.invoke();
                break;
            default:
                this.first.invoke();
                this.second.invoke();
                break;
        }
        return db.d0_2.a;
    }
}
