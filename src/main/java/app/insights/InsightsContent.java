/*
 * Captures every argument that ReportsScreenKt.ReportScreen needs, together with an int of change
 * flags. The Composer is passed in later, when the instance is invoked as a two-argument function.
 * Each invocation renders ReportScreen again with the same captured objects and returns Unit.
 */
package app.insights;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.WeeklyReportSummary;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InsightsContent implements Function2 {
    public final EventTracker $dashboard;
    public final Function0 $onCreateChild;
    public final WeeklyReportSummary $progress;
    public final PrefsStore $scope;
    public final int $snapshot;
    public final ApiClient $state;
    public final String $viewModel;

    public InsightsContent(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, WeeklyReportSummary weeklyReportSummary, String str, Function0 function0, int i) {
        this.$state = apiClient;
        this.$scope = prefsStore;
        this.$dashboard = eventTracker;
        this.$progress = weeklyReportSummary;
        this.$viewModel = str;
        this.$onCreateChild = function0;
        this.$snapshot = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        // The stored flags get their low bit set and go through updateChangedFlags before the
        // call. The second invoke argument is ignored.
        ReportScreensKt.ReportScreen(this.$state, this.$scope, this.$dashboard, this.$progress, this.$viewModel, this.$onCreateChild, it, RecomposeScopeImplKt.updateChangedFlags(this.$snapshot | 1));
        return Unit.INSTANCE;
    }
}
