/*
 * Click handler that dismisses an on-screen nudge. It logs a dismissal event through EventTracker
 * and sets the shared MutableState to false so the nudge is hidden. Kinds 0 and 1 handle the
 * update nudge from the home or parent surface and record in PrefsStore that it was prompted. Any
 * other kind, which the three-argument constructor sets, handles the store review nudge and counts
 * how many times it was put off.
 */
package app.search;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import kotlin.Unit;

import app.data.EventTracker;

import app.data.PrefsStore;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.ui2.DropdownComponentsKt;

public final class DismissNudgeAction implements Function0<Unit> {
    public final int kind;
    public final EventTracker analytics;
    public final PrefsStore prefs;
    public final MutableState state;

    public DismissNudgeAction(int kind, EventTracker analytics, PrefsStore prefs, MutableState state) {
        this.kind = kind;
        this.analytics = analytics;
        this.prefs = prefs;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                Map params = DropdownComponentsKt.nudgeAnalyticsParams(this.prefs, "home");
                this.analytics.track("update_nudge_dismissed", params);
                this.prefs.markUpdateNudgePrompted();
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                Map params1 = DropdownComponentsKt.nudgeAnalyticsParams(this.prefs, "parent");
                this.analytics.track("update_nudge_dismissed", params1);
                this.prefs.markUpdateNudgePrompted();
                this.state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Increments a counter kept in the PrefsStore's SharedPreferences. A missing key
                // reads as 0, so the first dismissal stores 1, and apply writes the change
                // asynchronously.
                int count = prefs.getPrefs().getInt("store_review_later_count", 0) + 1;
                prefs.getPrefs().edit().putInt("store_review_later_count", count).apply();
                
                String channel = prefs.getStoreReviewChannel();
                // The third and later dismissals are reported as exhausted: counts 1 and 2 give
                // false, and a count of 3 gives true.
                boolean exhausted = count >= 3;
                Map params2 = MapsKt.mapOf(
                    new Pair("channel",     channel),
                    new Pair("later_count", String.valueOf(count)),
                    new Pair("exhausted",   String.valueOf(exhausted))
                );
                this.analytics.track("store_review_nudge_dismissed", params2);
                List entries = DropdownComponentsKt.getEntries();
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }

    public DismissNudgeAction(PrefsStore prefs, EventTracker analytics, MutableState state) {
        this.kind = 2;
        this.prefs = prefs;
        this.analytics = analytics;
        this.state = state;
    }
}
