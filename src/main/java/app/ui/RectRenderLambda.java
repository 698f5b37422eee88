package app.ui;

import app.ui2.DropdownComponentsKt;

/**
 * Renders ReportsLockedCard for variant 0 and supportButton otherwise, both with changed OR 1.
 */
public final class RectRenderLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final sb.a_2 action;
    public final i1.r_2 modifier;
    public final int changed;

    public RectRenderLambda(sb.a_2 action, i1.r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        sb.a_2 action = this.action;
        i1.r_2 modifier = this.modifier;
        switch (variant) {
            case 0:
                // Both targets take the flags first, then the modifier before the action, which is
                // the reverse of the field order.
                ScreenComponents.ReportsLockedCard(w0.b_2.G(this.changed | 1), modifier, action, composer);
                break;
            default:
                DropdownComponentsKt.supportButton(w0.b_2.G(this.changed | 1), modifier, action, composer);
                break;
        }
        return db.d0_2.a;
    }
}
