/*
 * Captures the inputs of ReportScreensKt.ReportsScreen: the api client, prefs, event tracker, two
 * Function0 callbacks and two strings. Invoking the instance with a Composer redraws that screen.
 * The variant picks a branch, but both branches make the identical call, so every variant renders
 * the same thing.
 */
package app.insights;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShowsContent implements Function2 {
    public final ApiClient $api;
    public final Function0 $header;
    public final int variant;
    public final Function0 $subtitle;
    public final String $tag;
    public final String $text;
    public final PrefsStore $tracker;
    public final EventTracker $viewModel;

    /**
     * The int i is not stored; only i2 becomes the variant.
     */
    public ShowsContent(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, Function0 function0, Function0 function02, String str, String str2, int i, int i2) {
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
        // Case 0 and the default branch are identical.
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                // The flags passed are always updateChangedFlags(1), a constant, so no
                // per-argument change information from the caller reaches ReportsScreen.
                ReportScreensKt.ReportsScreen(this.$api, this.$tracker, this.$viewModel, this.$header, this.$subtitle, this.$tag, this.$text, it, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ReportScreensKt.ReportsScreen(this.$api, this.$tracker, this.$viewModel, this.$header, this.$subtitle, this.$tag, this.$text, it2, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
        }
    }
}
