package app.insights;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.ui2.ReportScreensKt;

/**
 * Both variants make the same ReportsScreen call; the variant does not change what is drawn.
 */
public final class ShowsContent implements sb.e_2 {
    public final ApiClient $api;
    public final sb.a_2 $header;
    public final int variant;
    public final sb.a_2 $subtitle;
    public final String $tag;
    public final String $text;
    public final PrefsStore $tracker;
    public final EventTracker $viewModel;

    public ShowsContent(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, sb.a_2 function0, sb.a_2 function02, String str, String str2, int i, int i2) {
        this.variant = i2;
        this.$api = apiClient;
        this.$tracker = prefsStore;
        this.$viewModel = eventTracker;
        this.$header = function0;
        this.$subtitle = function02;
        this.$tag = str;
        this.$text = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                w0.n_2 it = (w0.n_2) obj;
                // Flags start at 0 and only bit 1 is set, whatever the caller's flags were.
                ReportScreensKt.ReportsScreen(this.$api, this.$tracker, this.$viewModel, this.$header, this.$subtitle, this.$tag, this.$text, it, w0.b_2.G(0 | 1));
                return db.d0_2.a;
            default:
                w0.n_2 it2 = (w0.n_2) obj;
                ReportScreensKt.ReportsScreen(this.$api, this.$tracker, this.$viewModel, this.$header, this.$subtitle, this.$tag, this.$text, it2, w0.b_2.G(0 | 1));
                return db.d0_2.a;
        }
    }
}
