package app.ui;

import app.data.Video;

/**
 * Holds the eleven arguments for drawVideoItem and replays them in the same order.
 */
public final class LargeConfigLambda implements sb.e_2 {
    public final Video video;
    public final sb.a_2 firstAction;
    public final boolean firstFlag;
    public final sb.a_2 secondAction;
    public final sb.a_2 thirdAction;
    public final sb.a_2 fourthAction;
    public final WatchStatsUi stats;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final i1.r_2 modifier;
    /**
     * The position is a boxed Integer, so it may be null.
     */
    public final Integer position;

    public LargeConfigLambda(Video video, sb.a_2 firstAction, boolean firstFlag, sb.a_2 secondAction, sb.a_2 thirdAction, sb.a_2 fourthAction, WatchStatsUi stats, boolean secondFlag, boolean thirdFlag, i1.r_2 modifier, Integer position, int changed) {
        this.video = video;
        this.firstAction = firstAction;
        this.firstFlag = firstFlag;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.stats = stats;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.modifier = modifier;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are the fixed G(9), so the changed argument from the constructor has no
        // effect.
        VideoCardComposables.drawVideoItem(this.video, this.firstAction, this.firstFlag, this.secondAction, this.thirdAction, this.fourthAction, this.stats, this.secondFlag, this.thirdFlag, this.modifier, this.position, composer, w0.b_2.G(9));
        return db.d0_2.a;
    }
}
