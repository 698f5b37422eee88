/*
 * Adapts NavHost destinations to route classes invoked by hand with the current composer. Most go
 * through routeBuilder, which takes the entry from LocalViewModelStoreOwner and runs
 * ComposableRouteBuilder with a fixed kind. The two PIN-gated routes keep a saveable passed flag
 * and substitute a fixed session once the gate reports success. buildReportsRoute makes the
 * query-string route the reports destination opens with.
 */
package app.actions

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.data.ProgressState
import app.insights.ReportScreenContent
import com.synerel.bombom.GartaniaApplication

// AppNavGraph's destinations and transitions under the names it calls them by. The compiled graph
// composes each destination with a route class (ComposableRouteBuilder by kind, MainRouteContent,
// ContentLambda, `ParentScreenKt$ParentScreen$1`, `ProfilesScreenKt$ProfilesScreen$1` and
// ReportScreenContent, all in) and animates it with ComposableRouteLambda by kind, which is not in
// the build yet (README, "Left out of the build"): until it comes in, the transitions are the NavHost's own.

/** ComposableRouteBuilder(app, nav, kind) for the current entry. */
@Composable
internal fun AnimatedContentScope.routeBuilder(app: GartaniaApplication, nav: NavHostController, kind: Int) {
    // Inside a NavHost destination the ViewModelStoreOwner is the destination's NavBackStackEntry;
    // called anywhere else, this cast throws.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // invoke takes the animated scope, the entry, the current composer and 0 as its changed flags,
    // the shape every route class here is called with.
    ComposableRouteBuilder(app, nav, kind).invoke(this, entry, currentComposer, 0)
}

/** ComposableRouteLambda(kind) as a transition: null (the NavHost's own) until ComposableRouteLambda.kt is in the build. */
internal fun <T> routeTransition(kind: Int): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> T)? = null

/** "home": MainRouteContent(app, content, overlay, nav), whose overlay takes a fourth argument that this graph leaves out. */
@Composable
fun AnimatedContentScope.HomeRoute(app: GartaniaApplication, content: (Any?, Any?) -> Unit, overlay: (Any?, Any?, Any?) -> Unit, nav: NavHostController) {
    // Home reads the controller's current entry instead; when there is none, nothing is drawn.
    val entry = nav.currentBackStackEntry ?: return
    // The adapter ignores the fourth argument and forwards the first three to overlay.
    MainRouteContent(app, content, { a: Any?, b: Any?, c: Any?, _: Any? -> overlay(a, b, c) }, nav).invoke(this, entry, currentComposer, 0)
}

/** "genres" (mode 0) and "favorites" (mode 1): ContentLambda(app, onOpenRoute, mode), with the destination's entry. */
@Composable
fun AnimatedContentScope.ProfilesScreen(app: GartaniaApplication, onOpenRoute: (Any?, Any?) -> Unit, mode: Int) {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    ContentLambda(app, onOpenRoute, mode).invoke(this, entry, currentComposer, 0)
}

/**
 * "parent": `ParentScreenKt$ParentScreen$1`(profile, app, nav, onBack, parentContent), the PIN gate, then the parent
 * settings. Without a session in [profile], the gate's pass holds while this route stays on the back stack.
 */
@Composable
fun AnimatedContentScope.ParentScreen(profile: ProgressState?, app: GartaniaApplication, nav: NavHostController, onBack: () -> Unit, parentContent: (Any?) -> Unit) {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // rememberSaveable ties the flag to this entry's saved state, so it survives rotation and is
    // dropped when the entry leaves the back stack.
    var passed by rememberSaveable { mutableStateOf(false) }
    // Trace: with profile null and passed false, the session is null and the gate shows. After the
    // unlock callback sets passed, recomposition yields ProgressState(0, true). A non-null profile
    // is used as is.
    val session = profile ?: ProgressState(0, true).takeIf { passed }
    // The wrapper records the pass first, then forwards the unlock value to parentContent
    // unchanged.
    `ParentScreenKt$ParentScreen$1`(session, app, nav, onBack, { unlocked: Any? -> passed = true; parentContent(unlocked) })
        .invoke(this, entry, currentComposer, 0)
}

/**
 * "whoswatching": `ProfilesScreenKt$ProfilesScreen$1`(showParentOnly, profile, app, nav, onProfileSelected), the PIN gate
 * ("profiles"), then who's watching. Without a session in [profile], the gate's pass holds while this route stays on the
 * back stack.
 */
@Composable
fun AnimatedContentScope.WhoWatchingRoute(showParentOnly: Boolean, profile: ProgressState?, app: GartaniaApplication, nav: NavHostController, onProfileSelected: () -> Unit) {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    var passed by rememberSaveable { mutableStateOf(false) }
    val session = profile ?: ProgressState(0, true).takeIf { passed }
    // The same gate as the parent route; here the pass is recorded when a profile is selected,
    // before onProfileSelected runs.
    `ProfilesScreenKt$ProfilesScreen$1`(showParentOnly, session, app, nav, { passed = true; onProfileSelected() })
        .invoke(this, entry, currentComposer, 0)
}

/** "watchhistory": ReportScreenContent(app, content, nav, 2), the watch history; [content] takes a tapped video and its install. */
@Composable
fun AnimatedContentScope.WatchHistoryRoute(app: GartaniaApplication, content: (Any?, Any?) -> Unit, nav: NavHostController) {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    ReportScreenContent(app, content, nav, 2).invoke(this, entry, currentComposer, 0)
}

/**
 * Each route below maps to a ComposableRouteBuilder kind, 0 for activity through 12 for reports;
 * arguments after navOptions are not forwarded.
 */
@Composable fun AnimatedContentScope.ActivityRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 0)
@Composable fun AnimatedContentScope.YouTubeAccountRoute(app: GartaniaApplication, navOptions: NavHostController, source: String?) = routeBuilder(app, navOptions, 1)
@Composable fun AnimatedContentScope.PaywallRoute(app: GartaniaApplication, navOptions: NavHostController, surface: String?) = routeBuilder(app, navOptions, 2)
@Composable fun AnimatedContentScope.AddChannelsRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 3)
@Composable fun AnimatedContentScope.BlockedRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 4)
@Composable fun AnimatedContentScope.SubscriptionRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 5)
@Composable fun AnimatedContentScope.SupportRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 6)
/** "notifications": the notifications screen (PushPromptGate.NotificationsScreen). */
@Composable fun AnimatedContentScope.RatingRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 7)
@Composable fun AnimatedContentScope.ProfilesRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 8)
@Composable fun AnimatedContentScope.ProfileEditRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 9)
@Composable fun AnimatedContentScope.SigninRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 10)
@Composable fun AnimatedContentScope.FiltersRoute(app: GartaniaApplication, navOptions: NavHostController) = routeBuilder(app, navOptions, 11)
/**
 * weekStart and installId travel in the route built by buildReportsRoute; routeBuilder itself
 * receives only kind 12.
 */
@Composable fun AnimatedContentScope.ReportsRoute(app: GartaniaApplication, navOptions: NavHostController, weekStart: String?, installId: String?) = routeBuilder(app, navOptions, 12)

// ComposableRouteLambda's kinds come in fours (popEnter fade in, popExit slide out, enter slide in,
// exit fade out); "youtubeaccount" slides in sideways and out downwards, the sheets up and down.
val InCubic = routeTransition<EnterTransition>(27)
/**
 * By the grouping in fours, 25 to 28 run popEnter, popExit, enter, exit: InCubic (27) is the
 * enter, OutCubic (28) the exit, and 25 and 26 the pops below.
 */
val OutCubic = routeTransition<ExitTransition>(28)
val InCubic27 = routeTransition<EnterTransition>(25)
val OutCubic27 = routeTransition<ExitTransition>(26)
/**
 * In the 17 to 20 group, 19 is the enter and 20 the exit, so NavBackPopEnter holds an exit
 * transition.
 */
val SlideUp = routeTransition<EnterTransition>(19)
val NavBackPopEnter = routeTransition<ExitTransition>(20)
/**
 * 17 and 18 are that group's popEnter and popExit, so NavBackPopExit holds an enter transition.
 */
val NavBackPopExit = routeTransition<EnterTransition>(17)
val SlideDown = routeTransition<ExitTransition>(18)
/**
 * 16 and 14 are the exit and popExit of the 13 to 16 group.
 */
val NavExit = routeTransition<ExitTransition>(16)
/**
 * Like every value here this is null, so passing it leaves the NavHost's default transition in
 * place.
 */
val NavPop = routeTransition<ExitTransition>(14)

/** The "reports" route opened on [weekStart]'s report of [installId]; a null part is left out, and the screen reads it as null. */
fun buildReportsRoute(weekStart: String?, installId: String?): String {
    // Uri.encode escapes & and = as well as spaces, so a value cannot split the query: ("a b",
    // null) gives "reports?weekStart=a%20b".
    val query = listOfNotNull(weekStart?.let { "weekStart=" + Uri.encode(it) }, installId?.let { "installId=" + Uri.encode(it) })
    // Both null gives plain "reports"; when both are set, they join with &, weekStart first.
    return if (query.isEmpty()) "reports" else "reports?" + query.joinToString("&")
}
