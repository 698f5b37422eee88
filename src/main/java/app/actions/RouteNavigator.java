/*
 * Holds a fixed index and a NavHostController, so that one navigation choice can be passed around
 * as a plain no-argument callback. The index is bound once in the constructor and never changes,
 * so every call on one instance repeats the same step. Several indices share a target: 0 and 23
 * both open whoswatching, and 4 and 18 both open watchhistory.
 */
package app.actions;

import kotlin.Unit;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * Each invocation performs exactly one navigation on the held NavHostController, chosen by
 * openTimeIndex, and returns Unit.
 */
public final class RouteNavigator implements Function0<Unit> {
    /**
     * Choices 0 to 28 have their own branches, and any other value, negative ones included, falls
     * through to the default branch.
     */
    public final int openTimeIndex;
    public final NavHostController $onNavigateHistory;

    /**
     * Arguments come controller first and index second, the reverse of the field order. The
     * parameter named profileStore is the NavHostController.
     */
    public RouteNavigator(NavHostController profileStore, int i) {
        this.openTimeIndex = i;
        this.$onNavigateHistory = profileStore;
    }

    @Override
    public final Unit invoke() {
        // This one Unit is returned by every branch, so callers learn nothing about which step
        // ran.
        Unit unit = Unit.INSTANCE;
        NavHostController profileStore;
        // More duplicate targets: 2 and 28 go to filters, 10 and 27 to signin, and 3 and the
        // default to addchannels. A route renamed in one branch keeps its old value in its twin.
        switch (this.openTimeIndex) {
            case 0:
                profileStore = this.$onNavigateHistory;
                // Every plain string route navigates with the default options. Keep new routes
                // identical so they behave like the rest.
                profileStore.navigate("whoswatching");
                return unit;
            case 1:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("parent");
                return unit;
            case 2:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("filters");
                return unit;
            case 3:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("addchannels");
                return unit;
            case 4:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("watchhistory");
                return unit;
            case 5:
                // Cases 5, 7, 8, 9, 12, 13, 15 and 16 all pop the back stack. The Boolean that
                // popBackStack returns, false when nothing was popped, is ignored, so a pop on an
                // empty stack passes silently.
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 6:
                profileStore = this.$onNavigateHistory;
                // navigate throws IllegalArgumentException for a route string that no destination
                // in the graph declares, so each route literal here must match one registered in
                // the NavHost.
                profileStore.navigate("paywall/history");
                return unit;
            case 7:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 8:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 9:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 10:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("signin");
                return unit;
            case 11:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("paywall/channels");
                return unit;
            case 12:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 13:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 14:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("paywall/subscription");
                return unit;
            case 15:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 16:
                this.$onNavigateHistory.popBackStack();
                return unit;
            case 17:
                // Reading the field makes sure MainScreenKt is initialized.
                float topBarHeight = MainScreenKt.topBarHeight;
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("reports");
                return unit;
            case 18:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("watchhistory");
                return unit;
            case 19:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("blocked");
                return unit;
            case 20:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("support");
                return unit;
            case 21:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("notifications");
                return unit;
            case 22:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("profiles");
                return unit;
            case 23:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("whoswatching");
                return unit;
            case 24:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("subscription");
                return unit;
            case 25:
                profileStore = this.$onNavigateHistory;
                // Only cases 25 and 26 navigate with an options lambda (SharedLambdas), and they
                // differ only in its kind (5 versus 4).
                profileStore.navigate("home", (kotlin.jvm.functions.Function1) new la.SharedLambdas(5));
                return unit;
            case 26:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("home", (kotlin.jvm.functions.Function1) new la.SharedLambdas(4));
                return unit;
            case 27:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("signin");
                return unit;
            case 28:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("filters");
                return unit;
            // Index 29 or higher, or any negative index, lands here and behaves exactly like case
            // 3.
            default:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("addchannels");
                return unit;
        }
    }
}
