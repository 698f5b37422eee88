/*
 * Keeps an ApiClient, a PrefsStore, an EventTracker and a callback, and when called with a
 * Composer passes all four in that order to one screen chosen by kind. Kind 1 runs
 * editProfileScreen, values other than 0 and 1 run drawSupportScreen, and kind 0 makes its own
 * call with the same arguments.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeAction3 implements Function2 {
    public final int kind;
    public ComposeAction3(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.drawerState = apiClient;
        this.repo = prefsStore;
        this.scope = eventTracker;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every branch passes updateChangedFlags(1), a mask holding just the force bit,
                // rather than any flags saved from the constructor.
                io.sentry.config.a_2.b(this.drawerState, this.repo, this.scope, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileScreens.editProfileScreen(this.drawerState, this.repo, this.scope, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SupportComponents.drawSupportScreen(this.drawerState, this.repo, this.scope, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The field names do not match the types: drawerState holds the ApiClient, repo the PrefsStore
     * and scope the EventTracker.
     */
    public final ApiClient drawerState;
    public final PrefsStore repo;
    public final EventTracker scope;
    public final Function0 onClick;
}
