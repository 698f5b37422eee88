package app.ui;

import app.ui2.ScreenTimeUi;
import cast.request.CastButton;

/**
 * Routes the same text, flag and action to one of four toggle composables.
 */
public final class StringFlagLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String text;
    public final boolean flag;
    public final sb.a_2 action;

    /**
     * This constructor always sets variant 0, which uses toggleRow.
     */
    public StringFlagLambda(boolean flag, String text, sb.a_2 action, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        sb.a_2 action = this.action;
        boolean flag = this.flag;
        String text = this.text;
        switch (variant) {
            case 0:
                // Each target gets its own fixed flag constant, namely 385, 1, 7 or 385, and none
                // of them depends on the caller.
                ScreenComponents2.toggleRow(w0.b_2.G(385), text, action, composer, flag);
                break;
            case 1:
                ScreenComponents.WeightedToggleRow(w0.b_2.G(1), text, action, composer, flag);
                break;
            case 2:
                CastButton.castButton(w0.b_2.G(7), text, action, composer, flag);
                break;
            // Every variant above 2 falls through to ToggleOption.
            default:
                ScreenTimeUi.ToggleOption(w0.b_2.G(385), text, action, composer, flag);
                break;
        }
        return db.d0_2.a;
    }

    /**
     * The changed argument is ignored here as well.
     */
    public StringFlagLambda(String text, boolean flag, sb.a_2 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.action = action;
    }
}
