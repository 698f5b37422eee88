/*
 * Replays a ScreenComponents.ItemActionsSheet call for a stored video, flag, text and three
 * actions, as a function of a Composer and an Integer that returns Unit.
 */
package app.ui;

import app.data.Video;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiConfigLambda implements Function2 {
    public final Video video;
    public final boolean flag;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * The changed argument is not kept, and invoke always uses a fixed flags value instead.
     */
    public MultiConfigLambda(Video video, boolean flag, String text, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.video = video;
        this.flag = flag;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 196993 is a fixed flags word passed through updateChangedFlags, and its low bit is set
        // because the number is odd. The Integer argument is only cast.
        ScreenComponents.ItemActionsSheet(this.video, this.flag, this.text, this.firstAction, this.secondAction, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(196993));
        return Unit.INSTANCE;
    }
}
