/*
 * Builds the app's navigation graph. An AppNavGraph instance is itself a function over
 * NavGraphBuilder, so it can be handed to a NavHost as its builder, and invoke registers each
 * route string with the composable that renders it. The constructor captures the application, the
 * navigation callbacks, navOptions, the repository and the premium flag once. Each destination
 * lambda then forwards only the subset it needs. Plain routes keep the default transitions. The
 * routes from subscription onward slide up on entry and down on pop-exit, while youtubeaccount and
 * paywall use their own transition sets.
 */
package app.actions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.synerel.bombom.GartaniaApplication
import app.data.ProgressState
import app.actions.ParentScreen
import app.actions.ProfilesScreen

/** NavHost builder that registers the app's destinations. */
class AppNavGraph(
    val app: GartaniaApplication,
    val onOpenRoute: (Any?, Any?) -> Unit,
    val onSelectChannel: (Any?, Any?, Any?) -> Unit,
    val navOptions: e5.f0_2,
    val repository: ProgressState?,
    val onBack: () -> Unit,
    val onSignIn: (Any?) -> Unit,
    val onOpenSettings: (Any?, Any?) -> Unit,
    val premium: Boolean,
    val onPaywall: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * The order of registration does not choose the start destination; the NavHost running this
     * builder names it. Each composable lambda runs only when its route is shown, and it reads the
     * captured constructor values at that time.
     */
    override fun invoke(navController: NavGraphBuilder) {
        navController.composable("home") { HomeRoute(app, onOpenRoute, onSelectChannel, navOptions) }
        // genres and favorites both render ProfilesScreen; the third argument, 0 here and 1 for
        // favorites, is the only difference between the two destinations.
        navController.composable("genres") { ProfilesScreen(app, onOpenRoute, 0) }
        navController.composable("favorites") { ProfilesScreen(app, onOpenRoute, 1) }
        navController.composable("parent") { ParentScreen(repository, app, navOptions, onBack, onSignIn) }
        navController.composable("signin") { SigninRoute(app, navOptions) }
        navController.composable("filters") { FiltersRoute(app, navOptions) }
        // Both query arguments are nullable with a null default. Navigating to plain "reports"
        // therefore matches, and ReportsRoute gets null for each, while "reports?weekStart=X"
        // supplies only weekStart.
        navController.composable(
            "reports?weekStart={weekStart}&installId={installId}",
            arguments = listOf(
                navArgument("weekStart") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("installId") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            ReportsRoute(
                app = app,
                navOptions = navOptions,
                weekStart = entry.arguments?.getString("weekStart"),
                installId = entry.arguments?.getString("installId"),
            )
        }
        navController.composable("activity") { ActivityRoute(app, navOptions) }
        navController.composable("watchhistory") { WatchHistoryRoute(app, onOpenSettings, navOptions) }
        // source is a required path segment declared non-nullable, so a route without it does not
        // match here; the ?. on arguments only guards a missing bundle.
        navController.composable(
            route = "youtubeaccount/{source}",
            arguments = listOf(navArgument("source") { type = NavType.StringType ; nullable = false }),
            enterTransition = InCubic,
            exitTransition = OutCubic,
            popEnterTransition = InCubic27,
            popExitTransition = OutCubic27,
        ) { entry ->
            YouTubeAccountRoute(app, navOptions, source = entry.arguments?.getString("source"))
        }
        // surface is likewise a path segment, and its string is passed to PaywallRoute unchanged.
        navController.composable(
            route = "paywall/{surface}",
            arguments = listOf(navArgument("surface") { type = NavType.StringType }),
            enterTransition = SlideUp,
            exitTransition = NavExit,
            popEnterTransition = NavBackPopExit,
            popExitTransition = NavPop,
        ) { entry ->
            PaywallRoute(app, navOptions, surface = entry.arguments?.getString("surface"))
        }
        navController.composable("addchannels") { AddChannelsRoute(app, navOptions) }
        navController.composable("blocked") { BlockedRoute(app, navOptions) }
        // This transition set enters with SlideUp and pop-exits with SlideDown. It is repeated
        // unchanged for every remaining destination below.
        navController.composable(
            route = "subscription",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            SubscriptionRoute(app, navOptions)
        }
        navController.composable(
            route = "support",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            SupportRoute(app, navOptions)
        }
        navController.composable(
            route = "notifications",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            RatingRoute(app, navOptions)
        }
        navController.composable(
            route = "whoswatching",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            // whoswatching is the only destination given the premium flag and onPaywall, and it
            // also gets the repository that parent receives.
            WhoWatchingRoute(premium, repository, app, navOptions, onPaywall)
        }
        navController.composable(
            route = "profiles",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            ProfilesRoute(app, navOptions)
        }
        navController.composable(
            route = "profileedit",
            enterTransition = SlideUp,
            exitTransition = NavBackPopEnter,
            popEnterTransition = NavBackPopExit,
            popExitTransition = SlideDown,
        ) {
            ProfileEditRoute(app, navOptions)
        }
    }
}
