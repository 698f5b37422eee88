package app.account;

import androidx.compose.runtime.Composer;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.ui2.ParentChannelsUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable content lambda whose variant picks the screen: 0 picks one screen, any other value
 * renders ParentChannelsScreen.
 */
public final class AuthResultEffect implements Function2 {
    // selects which screen invoke() renders
    public final int variant;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final EventTracker eventTracker;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public AuthResultEffect(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, Function0 function0, Function0 function02, int n, int n2) {
        this.variant = n2;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.eventTracker = eventTracker;
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            default: {
                Composer composer = (Composer) object;
                // The same value is computed in both branches and passed to each screen with the
                // composer.
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                ParentChannelsUi.ParentChannelsScreen(this.apiClient, this.prefsStore, this.eventTracker, this.primaryAction, this.secondaryAction, composer, n);
                break;
            }
            case 0: {
                Composer composer = (Composer) object;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                io.sentry.config.a_2.l(this.apiClient, this.prefsStore, this.eventTracker, this.primaryAction, this.secondaryAction, composer, n);
            }
        }
        return Unit.INSTANCE;
    }
}
