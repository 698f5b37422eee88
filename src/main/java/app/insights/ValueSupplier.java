package app.insights;

public final class ValueSupplier implements sb.a_2 {
    public final int variant;

    public ValueSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 holds the selected tab starting at SCREEN_TIME; others hold a flag
                // starting false.
                return w0.b_2.y(StatsTab.SCREEN_TIME);
            default:
                return w0.b_2.y(Boolean.FALSE);
        }
    }
}
