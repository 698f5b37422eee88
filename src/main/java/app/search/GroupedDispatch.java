/*
 * Composable-call wrapper that passes one callback to one of four composables chosen by mode: a
 * hidden-results notice, an edit-profile button, a watch-history button or a retry error. Only
 * mode 0 hands level to the composable as a value. In every other mode, level is only ORed with 1
 * to form the changed flags.
 */
package app.search;

import app.ui2.ActivityReportScreen;
import app.ui2.ReportScreensKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GroupedDispatch implements Function2 {
    public final int level;
    public final Function0 action;
    public final int mode;

    /**
     * Always sets mode 0; the trailing int is not stored.
     */
    public GroupedDispatch(int level, Function0 action, int i) {
        mode = 0;
        this.level = level;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer number = (Integer) obj2;
        switch (mode) {
            case 0:
                number.getClass();
                // Mode 0 uses the fixed constant 49 for its flags instead of level.
                int noticeFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                SearchComposables.HiddenResultsNotice(level, action, composer, noticeFlags);
                break;
            case 1:
                number.intValue();
                int editFlags = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                ProfileComposablesKt.EditProfileButton(action, composer, editFlags);
                break;
            case 2:
                number.intValue();
                int historyFlags = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                ActivityReportScreen.renderWatchHistoryButton(action, composer, historyFlags);
                break;
            default:
                number.getClass();
                int retryFlags = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                ReportScreensKt.RetryError(action, composer, retryFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor. Here level becomes part of the flags in modes 1 and above, and a value
     * passed to the notice in mode 0.
     */
    public GroupedDispatch(Function0 action, int level, int mode) {
        this.mode = mode;
        this.action = action;
        this.level = level;
    }
}
