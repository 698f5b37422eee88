package app.actions;

import kotlin.Unit;

import e5.ProfileStore;

import kotlin.jvm.functions.Function0;

/**
 * Each invocation performs exactly one navigation on the held ProfileStore, chosen by
 * openTimeIndex, and returns Unit.
 */
public final class RouteNavigator implements Function0 {
    public final int openTimeIndex;
    public final ProfileStore $onNavigateHistory;

    public RouteNavigator(ProfileStore profileStore, int i) {
        this.openTimeIndex = i;
        this.$onNavigateHistory = profileStore;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ProfileStore profileStore;
        // Several indices share a route: "whoswatching" (0, 23), "filters" (2, 28), "watchhistory"
        // (4, 18), "signin" (10, 27). Indices 5, 7, 8, 9, 12, 13, 15 and 16 navigate back instead.
        // Anything outside 0 to 28 reaches the default and opens "addchannels", the same route as
        // index 3.
        switch (this.openTimeIndex) {
            case 0:
                profileStore = this.$onNavigateHistory;
                // Every plain string route passes the same null and 6 to navigate$default. Keep
                // new routes identical so they behave like the rest.
                ProfileStore.navigate$default(profileStore, "whoswatching", null, 6);
                return unit;
            case 1:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "parent", null, 6);
                return unit;
            case 2:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "filters", null, 6);
                return unit;
            case 3:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "addchannels", null, 6);
                return unit;
            case 4:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "watchhistory", null, 6);
                return unit;
            case 5:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 6:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "paywall/history", null, 6);
                return unit;
            case 7:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 8:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 9:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 10:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "signin", null, 6);
                return unit;
            case 11:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "paywall/channels", null, 6);
                return unit;
            case 12:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 13:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 14:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "paywall/subscription", null, 6);
                return unit;
            case 15:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 16:
                this.$onNavigateHistory.navigateBack();
                return unit;
            case 17:
                // Reading the field makes sure MainScreenKt is initialized.
                float topBarHeight = MainScreenKt.topBarHeight;
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "reports", null, 6);
                return unit;
            case 18:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "watchhistory", null, 6);
                return unit;
            case 19:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "blocked", null, 6);
                return unit;
            case 20:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "support", null, 6);
                return unit;
            case 21:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "notifications", null, 6);
                return unit;
            case 22:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "profiles", null, 6);
                return unit;
            case 23:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "whoswatching", null, 6);
                return unit;
            case 24:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "subscription", null, 6);
                return unit;
            case 25:
                profileStore = this.$onNavigateHistory;
                // Only cases 25 and 26 call navigate directly with a PinViewModel, and they differ
                // only in the number given to it (5 versus 4).
                profileStore.navigate("home", new PinViewModel(5));
                return unit;
            case 26:
                profileStore = this.$onNavigateHistory;
                profileStore.navigate("home", new PinViewModel(4));
                return unit;
            case 27:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "signin", null, 6);
                return unit;
            case 28:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "filters", null, 6);
                return unit;
            // Catches every unlisted index, negatives included.
            default:
                profileStore = this.$onNavigateHistory;
                ProfileStore.navigate$default(profileStore, "addchannels", null, 6);
                return unit;
        }
    }
}
