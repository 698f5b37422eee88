/*
 * Invoking an instance with a Composer draws one of two report composables from the same captured
 * payload, prefs and string. The variant set in the constructor decides which: 0 draws
 * ReportContent and any other value draws SummaryCard. Both paths pass $snapshot with its low bit
 * set, through updateChangedFlags.
 */
package app.insights;

import app.data.PrefsStore;
import app.data.ReportPayload;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MinutesContent implements Function2 {
    public final ReportPayload $data;
    public final PrefsStore $scope;
    public final int $snapshot;
    public final String $viewModel;
    public final int variant;

    /**
     * The last argument is the variant and the one before it is the changed flags. Swapping them
     * would choose the wrong composable.
     */
    public MinutesContent(ReportPayload reportPayload, PrefsStore prefsStore, String str, int i, int i2) {
        this.variant = i2;
        this.$data = reportPayload;
        this.$scope = prefsStore;
        this.$viewModel = str;
        this.$snapshot = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                ReportScreensKt.ReportContent(this.$data, this.$scope, this.$viewModel, it, RecomposeScopeImplKt.updateChangedFlags(this.$snapshot | 1));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ReportScreensKt.SummaryCard(this.$data, this.$scope, this.$viewModel, it2, RecomposeScopeImplKt.updateChangedFlags(this.$snapshot | 1));
                return Unit.INSTANCE;
        }
    }
}
