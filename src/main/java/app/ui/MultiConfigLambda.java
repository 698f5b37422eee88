package app.ui;

import app.data.Video;

/**
 * Passes a video, flag, text and three actions to ItemActionsSheet.
 */
public final class MultiConfigLambda implements sb.e_2 {
    public final Video video;
    public final boolean flag;
    public final String text;
    public final sb.a_2 firstAction;
    public final sb.a_2 secondAction;
    public final sb.a_2 thirdAction;

    public MultiConfigLambda(Video video, boolean flag, String text, sb.a_2 firstAction, sb.a_2 secondAction, sb.a_2 thirdAction, int changed) {
        this.video = video;
        this.flag = flag;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are the fixed constant 196993 and the changed argument is ignored, so callers
        // cannot change them.
        ScreenComponents.ItemActionsSheet(this.video, this.flag, this.text, this.firstAction, this.secondAction, this.thirdAction, composer, w0.b_2.G(196993));
        return db.d0_2.a;
    }
}
