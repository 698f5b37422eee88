package app.ui;

import app.ui2.ActivityReportScreen;

/**
 * The first and second fields change type with the variant, holding action and modifier for 0 or
 * subtitle and content for 1.
 */
public final class StringPairLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String title;
    public final Object first;
    public final Object second;
    /**
     * Variant 0 ORs mask with 1 to form flags, while variant 1 passes mask separately after the
     * fixed flags G(385).
     */
    public final int mask;

    /**
     * This constructor always sets variant 1 and drops changed.
     */
    public StringPairLambda(String title, String subtitle, e1.f_2 content, int changed, int mask) {
        this.variant = 1;
        this.title = title;
        this.first = subtitle;
        this.second = content;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                sb.a_2 action = (sb.a_2) this.first;
                i1.r_2 modifier = (i1.r_2) this.second;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = w0.b_2.G(this.mask | 1);
                ScreenComponents.TopBarWithBack(this.title, action, modifier, composer, flags);
                break;
            }
            // Any variant other than 0 casts first to String, so the fields must come from the
            // four-string constructor.
            default: {
                String subtitle = (String) this.first;
                e1.f_2 content = (e1.f_2) this.second;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = w0.b_2.G(385);
                ActivityReportScreen.renderSection(this.title, subtitle, content, composer, flags, this.mask);
                break;
            }
        }
        return db.d0_2.a;
    }

    /**
     * This constructor sets variant 0, and its mask argument becomes the flag base.
     */
    public StringPairLambda(String title, sb.a_2 action, i1.r_2 modifier, int mask) {
        this.variant = 0;
        this.title = title;
        this.first = action;
        this.second = modifier;
        this.mask = mask;
    }
}
