/*
 * Turns a VideoCard render into a reusable function of a Composer and an Integer, so the same
 * video, callbacks, stats, flags, modifier and position can be drawn again. Construction only
 * copies fields, and invoke does the work.
 */
package app.ui;

import app.data.Video;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the eleven arguments for VideoCardComposables.VideoCard and replays them in the same order.
 */
public final class LargeConfigLambda implements Function2 {
    public final Video video;
    public final Function0 firstAction;
    public final boolean firstFlag;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final WatchStatsUi stats;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Modifier modifier;
    /**
     * position is a boxed Integer forwarded as is, so a null position reaches VideoCard unchanged.
     */
    public final Integer position;

    /**
     * The trailing changed argument is not stored, and invoke does not use it.
     */
    public LargeConfigLambda(Video video, Function0 firstAction, boolean firstFlag, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, WatchStatsUi stats, boolean secondFlag, boolean thirdFlag, Modifier modifier, Integer position, int changed) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags word is the fixed 9 passed through updateChangedFlags, followed by 0, whatever
        // the caller originally supplied. The Integer argument is only cast.
        VideoCardComposables.INSTANCE.VideoCard(this.video, this.firstAction, this.firstFlag, this.secondAction, this.thirdAction, this.fourthAction, this.stats, this.secondFlag, this.thirdFlag, this.modifier, this.position, composer, RecomposeScopeImplKt.updateChangedFlags(9), 0);
        return Unit.INSTANCE;
    }
}
