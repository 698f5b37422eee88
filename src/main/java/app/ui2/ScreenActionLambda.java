/*
 * Replays one of two screens that share one signature, chosen by kind:
 * ActivityReportScreen.renderActivityScreen for 0, and SubscriptionUi.subscriptionScreen for
 * anything else. Both receive the same ApiClient, PrefsStore and two callbacks, with an input mask
 * of 1.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    public final int kind;
    /**
     * Named screen but typed ApiClient. It is the first argument of whichever screen function kind
     * selects.
     */
    public final ApiClient screen;
    public final PrefsStore router;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ScreenActionLambda(ApiClient screen, PrefsStore router, Function0 onFirst, Function0 onSecond, int changed, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.router = router;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ActivityReportScreen.renderActivityScreen(this.screen, this.router, this.onFirst, this.onSecond, composer, changed);
                return Unit.INSTANCE;
            // Any kind other than 0 draws the subscription screen, so an unexpected kind shows
            // that screen rather than failing.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SubscriptionUi.subscriptionScreen(this.screen, this.router, this.onFirst, this.onSecond, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
