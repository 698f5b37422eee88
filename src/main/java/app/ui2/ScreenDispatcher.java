/*
 * Replays one of four activity report sections that all take the same ActivitySummaryResponse,
 * chosen by kind: renderTimeOfDay for 0, renderWhatWatches for 1, renderTimeByDay for 2 and
 * renderMostWatched otherwise. Every branch builds its mask the same way from the captured flags.
 */
package app.ui2;

import app.data.ActivitySummaryResponse;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatcher implements Function2 {
    public final int kind;
    public final ActivitySummaryResponse state;
    /**
     * Mask captured from the first call. Each replay ORs in the lowest bit before
     * updateChangedFlags, so flags of 0 become 1 and flags of 4 become 5.
     */
    public final int flags;

    public ScreenDispatcher(ActivitySummaryResponse state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderTimeOfDay(this.state, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderWhatWatches(this.state, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderTimeByDay(this.state, composer3, changed3);
                return Unit.INSTANCE;
            // Kinds outside 0 to 2 all fall through to renderMostWatched.
            default:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderMostWatched(this.state, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
