package app.insights;

import app.data.PrefsStore;
import app.data.ReportPayload;

import app.ui2.ReportScreensKt;

/**
 * Draws ReportContent for variant 0 and ReportSummary for any other variant, both with the same
 * inputs.
 */
public final class MinutesContent implements sb.e_2 {
    public final ReportPayload $data;
    public final PrefsStore $scope;
    public final int $snapshot;
    public final String $viewModel;
    public final int variant;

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
                w0.n_2 it = (w0.n_2) obj;
                // Bit 1 is forced on the stored flags before conversion.
                ReportScreensKt.ReportContent(this.$data, this.$scope, this.$viewModel, it, w0.b_2.G(this.$snapshot | 1));
                return db.d0_2.a;
            default:
                w0.n_2 it2 = (w0.n_2) obj;
                ReportScreensKt.ReportSummary(this.$data, this.$scope, this.$viewModel, it2, w0.b_2.G(this.$snapshot | 1));
                return db.d0_2.a;
        }
    }
}
