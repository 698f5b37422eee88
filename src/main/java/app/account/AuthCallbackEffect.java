package app.account;

import androidx.compose.runtime.Composer;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.ui2.ActivityReportScreen;
import app.ui2.ContentFilterScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable content lambda whose variant picks the screen rendered; the second invoke argument is
 * ignored.
 */
public final class AuthCallbackEffect implements Function2 {
    // selects which screen invoke() renders
    public final int variant;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final Object listener;
    public final Object argument;
    public final Function0 callback;

    /**
     * Variant comes from the last argument: 0 expects an AuthDeepLink as the object argument, 1
     * expects a String.
     */
    public AuthCallbackEffect(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, Object object, Function0 function0, int n2, int n3) {
        this.variant = n3;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.listener = eventTracker;
        this.argument = object;
        this.callback = function0;
    }

    /**
     * Variant 2: listener holds a Function2 and argument a Function0, unlike the other
     * constructor.
     */
    public AuthCallbackEffect(ApiClient apiClient, PrefsStore prefsStore, Function2 function2, Function0 function0, Function0 function02, int n2) {
        this.variant = 2;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.listener = function2;
        this.callback = function0;
        this.argument = function02;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                // The casts here depend on the constructor that set the variant; a mismatched pair
                // throws ClassCastException.
                EventTracker eventTracker = (EventTracker) this.listener;
                AuthDeepLink authDeepLink = (AuthDeepLink) this.argument;
                Composer composer = (Composer) object;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountHelper.showLinkDialog(this.apiClient, this.prefsStore, eventTracker, authDeepLink, this.callback, composer, n);
                break;
            }
            case 1: {
                EventTracker eventTracker = (EventTracker) this.listener;
                String string = (String) this.argument;
                Composer composer = (Composer) object;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                ContentFilterScreenKt.ContentFilterScreen(this.apiClient, this.prefsStore, eventTracker, string, this.callback, composer, n);
                break;
            }
            default: {
                Function2 function2 = (Function2) this.listener;
                Function0 function0 = (Function0) this.argument;
                Composer composer = (Composer) object;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                app.ui2.ReportScreensKt.WatchHistoryScreen(this.apiClient, this.prefsStore, function2, this.callback, function0, composer, n);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
