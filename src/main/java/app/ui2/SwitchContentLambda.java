package app.ui2;

import app.player.NowPlayingBarKt;

/**
 * Variant 0 renders the behaviour choices and any other variant renders the toggleable container.
 */
public final class SwitchContentLambda implements sb.e_2 {
    public final int variant;
    public final boolean enabled;
    public final Object content;

    /**
     * The third argument is ignored.
     */
    public SwitchContentLambda(boolean enabled, Object content, int unused, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0: {
                sb.c_2 content = (sb.c_2) this.content;
                w0.n_2 composer = (w0.n_2) composerValue;
                ((Integer) changedValue).getClass();
                // Flags 1 and 55 are fixed per branch rather than taken from the caller.
                int changedFlags = w0.b_2.G(1);
                ScreenTimeUi2.behaviorChoices(this.enabled, content, composer, changedFlags);
                break;
            }
            default: {
                i1.r_2 content = (i1.r_2) this.content;
                w0.n_2 composer = (w0.n_2) composerValue;
                ((Integer) changedValue).getClass();
                int changedFlags = w0.b_2.G(55);
                NowPlayingBarKt.ToggleableContainer(this.enabled, content, composer, changedFlags);
                break;
            }
        }
        return db.d0_2.a;
    }
}
