package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import db.d0_2;
import w0.b_2;
import w0.n_2;

/**
 * Shows one of three screens that take the same four arguments, chosen by kind.
 */
public final class ComposeAction3 implements sb.e_2 {
    public final int kind;
    public ComposeAction3(ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, sb.a_2 function0, int i, int i2) {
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
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                // Each branch uses a changed value of 1, forcing recomposition; the int passed to
                // the constructor is not kept.
                io.sentry.config.a_2.b(this.drawerState, this.repo, this.scope, this.onClick, composer, b_2.G(1));
                break;
            case 1:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).getClass();
                ProfileScreens.editProfileScreen(this.drawerState, this.repo, this.scope, this.onClick, composer2, b_2.G(1));
                break;
            default:
                n_2 composer3 = (n_2) obj;
                ((Integer) obj2).getClass();
                SupportComponents.drawSupportScreen(this.drawerState, this.repo, this.scope, this.onClick, composer3, b_2.G(1));
                break;
        }
        return d0_2.a;
    }

    public final ApiClient drawerState;
    public final PrefsStore repo;
    public final EventTracker scope;
    public final sb.a_2 onClick;
}
