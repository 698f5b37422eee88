/*
 * Binds a PrefsStore to one of three composables chosen by caseIndex. Indexes 0 and 1 both draw
 * ScreenComponents.WindDownOverlay, 2 draws StatusBadges.ScreenTimeLeftBadge, and any other index
 * draws CinemaLockBadge. Every branch passes the same PrefsStore with flags 1.
 */
package app.ui;

import app.data.PrefsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopeActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ PrefsStore prefs;

    /**
     * caseIndex comes from the last argument and the middle int is dropped. An index of 3 or more,
     * or a negative one, selects CinemaLockBadge.
     */
    public /* synthetic */ ScopeActionHandler(PrefsStore prefsStore, int i, int i2) {
        this.caseIndex = i2;
        this.prefs = prefsStore;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                PrefsStore prefsStore = this.prefs;
                ScreenComponents.WindDownOverlay(prefsStore, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                PrefsStore prefsStore2 = this.prefs;
                ScreenComponents.WindDownOverlay(prefsStore2, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                PrefsStore prefsStore3 = this.prefs;
                StatusBadges.ScreenTimeLeftBadge(prefsStore3, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PrefsStore prefsStore4 = this.prefs;
                StatusBadges.CinemaLockBadge(prefsStore4, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
