package app.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Kind selects either a route passed to m or a call to n(). Several kinds share a target, so
 * callers depend on the exact number. Every kind above 14 falls to the default, the
 * paywall/reports route.
 */
public final class NavigateAction implements Function0 {
    public final int kind;
    public final e5.f0_2 navigator;

    public NavigateAction(final e5.f0_2 navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // All routed kinds pass null and 6 unchanged. Only the route string differs.
                e5.f0_2.m(navigator, "activity", null, 6);
                break;
            case 1:
                navigator.n();
                break;
            case 2:
                navigator.n();
                break;
            case 3:
                e5.f0_2.m(navigator, "profiles", null, 6);
                break;
            case 4:
                e5.f0_2.m(navigator, "profileedit", null, 6);
                break;
            case 5:
                e5.f0_2.m(navigator, "paywall/profiles", null, 6);
                break;
            case 6:
                navigator.n();
                break;
            case 7:
                navigator.n();
                break;
            case 8:
                e5.f0_2.m(navigator, "youtubeaccount/sign_in_sheet", null, 6);
                break;
            case 9:
                e5.f0_2.m(navigator, "profileedit", null, 6);
                break;
            case 10:
                e5.f0_2.m(navigator, "paywall/profiles", null, 6);
                break;
            case 11:
                navigator.n();
                break;
            case 12:
                navigator.n();
                break;
            case 13:
                navigator.n();
                break;
            case 14:
                navigator.n();
                break;
            default:
                e5.f0_2.m(navigator, "paywall/reports", null, 6);
                break;

        }
        return Unit.INSTANCE;
    }
}
