package app.ui2;

import app.data.ActivitySummaryResponse;
import core.UnitValue;
import runtime.ComposerHandle;
import runtime.ComposerUtil;

/**
 * Function2 that renders one of four report sections chosen by kind: 0 time of day, 1 what
 * watches, 2 time by day, anything else most watched. Every branch passes the same state.
 */
public final class ScreenDispatcher implements functions.Function2 {
    public final int kind;
    public final ActivitySummaryResponse state;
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
                ComposerHandle composer = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                // The low bit is forced on before updateChangedFlags, so flags 4 becomes 5. The
                // incoming changedArg is read only for its cast and its value is ignored.
                int changed = ComposerUtil.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderTimeOfDay(this.state, composer, changed);
                return UnitValue.INSTANCE;
            case 1:
                ComposerHandle composer2 = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = ComposerUtil.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderWhatWatches(this.state, composer2, changed2);
                return UnitValue.INSTANCE;
            case 2:
                ComposerHandle composer3 = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = ComposerUtil.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderTimeByDay(this.state, composer3, changed3);
                return UnitValue.INSTANCE;
            default:
                ComposerHandle composer4 = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                int changed4 = ComposerUtil.updateChangedFlags(this.flags | 1);
                ActivityReportScreen.renderMostWatched(this.state, composer4, changed4);
                return UnitValue.INSTANCE;
        }
    }
}
