package app.ui;

import app.data.Video;
import app.ui2.SubscriptionUi;

/**
 * Subject and extra hold text and action for variants 0 and 1, or video and modifier for variant
 * 2.
 */
public final class TextActionLambda implements sb.e_2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object extra;
    public final int changed;

    /**
     * Variant comes from the caller and must be 0 or 1 here; a higher value would cast the text to
     * Video.
     */
    public TextActionLambda(String text, boolean flag, sb.a_2 action, int changed, int variant) {
        this.variant = variant;
        this.subject = text;
        this.flag = flag;
        this.extra = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                String text = (String) this.subject;
                sb.a_2 action = (sb.a_2) this.extra;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).intValue();
                // The flags are changed OR 1 and come before the text.
                ScreenComponents.SelectableChip(w0.b_2.G(this.changed | 1), text, action, composer, this.flag);
                return db.d0_2.a;
            }
            case 1: {
                String text = (String) this.subject;
                sb.a_2 action = (sb.a_2) this.extra;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                SubscriptionUi.choiceRow(w0.b_2.G(this.changed | 1), text, action, composer, this.flag);
                return db.d0_2.a;
            }
            // Only the Video constructor sets variant 2.
            default: {
                Video video = (Video) this.subject;
                i1.r_2 modifier = (i1.r_2) this.extra;
                w0.n_2 composer = (w0.n_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = w0.b_2.G(this.changed | 1);
                ScreenComponents.GradientAvatarCard(video, modifier, this.flag, composer, flags);
                return db.d0_2.a;
            }
        }
    }

    /**
     * Always sets variant 2, so the subject is a Video.
     */
    public TextActionLambda(Video video, i1.r_2 modifier, boolean flag, int changed) {
        this.variant = 2;
        this.subject = video;
        this.extra = modifier;
        this.flag = flag;
        this.changed = changed;
    }
}
