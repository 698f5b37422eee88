/*
 * Replays one of three composables that take only a boolean, selected by kind:
 * YoutubeAccountUtils.drawSignInSuccess, YoutubeAccountUtils.drawSheetHint, or
 * NowPlayingBarKt.flagContent. Each branch passes the mask first, then a fresh composer, then the
 * captured boolean.
 */
package app.ui2;

import app.player.NowPlayingBarKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final int kind;
    /**
     * The only value forwarded to the target besides the composer and the mask.
     */
    public final boolean flag;

    public FlagLambda(int changed, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                YoutubeAccountUtils.drawSignInSuccess(changed, composer, this.flag);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                YoutubeAccountUtils.drawSheetHint(changed2, composer2, this.flag);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 reaches flagContent. This is the only branch that feeds 7
            // rather than 1 into updateChangedFlags.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(7);
                NowPlayingBarKt.flagContent(changed3, composer3, this.flag);
                return Unit.INSTANCE;
        }
    }
}
