package app.ui;

import java.util.List;

/**
 * Both variants make the same ProfileSwitcher call, so the variant value does not change the
 * result.
 */
public final class ListRenderLambda implements sb.e_2 {
    // Selects which variant this lambda runs.
    public final int variant;
    public final List items;
    public final String selection;
    public final sb.c_2 onSelect;
    public final i1.r_2 modifier;
    public final String label;
    public final int changed;
    public final int mask;

    public ListRenderLambda(List items, String selection, sb.c_2 onSelect, i1.r_2 modifier, String label, int changed, int mask, int variant) {
        this.variant = variant;
        this.items = items;
        this.selection = selection;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // changed OR 1 forms the flags, and mask follows as its own argument.
                int flags = w0.b_2.G(this.changed | 1);
                ScreenComponents.ProfileSwitcher(this.items, this.selection, this.onSelect, this.modifier, this.label, composer, flags, this.mask);
                break;
            }
            default: {
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = w0.b_2.G(this.changed | 1);
                ScreenComponents.ProfileSwitcher(this.items, this.selection, this.onSelect, this.modifier, this.label, composer, flags, this.mask);
                break;
            }
        }
        return db.d0_2.a;
    }
}
