/*
 * No-argument callback that performs one fixed NavHostController step chosen by kind: either
 * navigate to a constant route or pop the back stack.
 */
package app.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.navigation.NavHostController;

public final class NavigateAction implements Function0<Unit> {
    /**
     * Several kinds repeat an action: 4 and 9 both go to profileedit, 5 and 10 to
     * paywall/profiles, and 1, 2, 6, 7 and 11 to 14 all pop; any other value, such as 15 or -1,
     * goes to paywall/reports.
     */
    public final int kind;
    public final NavHostController navigator;

    public NavigateAction(final NavHostController navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }
    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // All routed kinds use the default options. Only the route string differs.
                navigator.navigate("activity");
                break;
            case 1:
                // The Boolean from popBackStack is ignored, so a pop on an empty stack still
                // returns Unit just like a successful one.
                navigator.popBackStack();
                break;
            case 2:
                navigator.popBackStack();
                break;
            case 3:
                navigator.navigate("profiles");
                break;
            case 4:
                navigator.navigate("profileedit");
                break;
            case 5:
                navigator.navigate("paywall/profiles");
                break;
            case 6:
                navigator.popBackStack();
                break;
            case 7:
                navigator.popBackStack();
                break;
            case 8:
                navigator.navigate("youtubeaccount/sign_in_sheet");
                break;
            case 9:
                navigator.navigate("profileedit");
                break;
            case 10:
                navigator.navigate("paywall/profiles");
                break;
            case 11:
                navigator.popBackStack();
                break;
            case 12:
                navigator.popBackStack();
                break;
            case 13:
                navigator.popBackStack();
                break;
            case 14:
                navigator.popBackStack();
                break;
            default:
                navigator.navigate("paywall/reports");
                break;

        }
        return Unit.INSTANCE;
    }
}
