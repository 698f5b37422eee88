/*
 * Toolbar action for a WebView held in a MutableState. Kind 0 logs a "back" step and goes back in
 * history, and any other kind logs a "reload" step and reloads the page. Each log call passes the
 * captured selection, tracker, name, detail and time, the step and log states, and an empty extras
 * map.
 */
package app.ui2;

import android.webkit.WebView;

import app.data.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class WebNavigationAction implements Function0 {
    public final int kind;
    public final SelectionState selection;
    public final EventTracker tracker;
    public final String name;
    public final String detail;
    public final long time;
    public final MutableState stepState;
    public final MutableState logState;
    public final MutableState webViewState;

    public WebNavigationAction(SelectionState selectionState, EventTracker eventTracker, String str, String str2, long j, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.selection = selectionState;
        this.tracker = eventTracker;
        this.name = str;
        this.detail = str2;
        this.time = j;
        this.stepState = mutableState;
        this.logState = mutableState2;
        this.webViewState = mutableState3;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.webViewState;
        MutableState mutableState2 = this.logState;
        MutableState mutableState3 = this.stepState;
        switch (i) {
            case 0:
                // MapsKt.emptyMap returns a shared map that cannot be modified, so logStep
                // receives read-only extras.
                Map emptyExtras = MapsKt.emptyMap();
                // The step is logged before navigating, so it is recorded even when no WebView is
                // stored or there is no history to go back to.
                YoutubeAccountUtils.logStep(this.selection, this.tracker, this.name, this.detail, this.time, mutableState3, mutableState2, "back", null, emptyExtras);
                WebView webView = (WebView) mutableState.getValue();
                if (webView != null) {
                    // goBack runs only when canGoBack is true. With no history the action logs the
                    // step and does nothing else.
                    if (!webView.canGoBack()) {
                        webView = null;
                    }
                    if (webView != null) {
                        webView.goBack();
                    }
                }
                return Unit.INSTANCE;
            default:
                Map emptyExtras2 = MapsKt.emptyMap();
                YoutubeAccountUtils.logStep(this.selection, this.tracker, this.name, this.detail, this.time, mutableState3, mutableState2, "reload", null, emptyExtras2);
                WebView webView2 = (WebView) mutableState.getValue();
                // A null WebView in the state skips the reload, but the step has already been
                // logged.
                if (webView2 != null) {
                    webView2.reload();
                }
                return Unit.INSTANCE;
        }
    }
}
