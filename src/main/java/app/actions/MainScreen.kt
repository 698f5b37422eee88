/*
 * Builds the app's root. A new install sees onboarding. A set-up install sees either the
 * force-update screen or the main frame: tabs, the navigation graph, home's update nudge, routing
 * of push taps and the video player on top. The current route, read from the nav controller, keys
 * several effects: it clears the parent's pass when home shows, refreshes the tab that opened, and
 * retries a pending notification tap. showContent ties resumes and a rate-limit poll to
 * loadAccount. The block that loadAccount writes into shared state starts or stops that poll.
 */
@file:JvmName("MainScreenKt")

package app.actions

import app.search.HomeRefreshTrigger
import app.search.HomeTab
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.data.ApiBlockTracker
import app.data.EntitlementRepository
import app.data.OnboardingCoordinator
import app.data.ProgressState
import app.data.UpdateState
import app.data.Video
import app.data.WatchListVideoItem
import app.player.IdSet
import app.player.PlaybackResumeState
import app.player.PlayerMode
import app.player.VideoPlayer
import compat.core.LifecycleDispatcher
import push.PushRegistrar
import app.onboarding.OnboardingScreen
import app.onboarding.ProfileSyncContinuation
import app.search.checkForAppUpdate
import app.ui.ScreenComponents
import app.ui.TabFavoriteIcon
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import kotlinx.coroutines.coroutineScope

/** Height of the app's top bars, in dp. */
@JvmField
val topBarHeight: Float = 56f

/**
 * The app root. A new install shows onboarding; its hand-off ends with [onRecreate], and the
 * recreated activity starts the root again on a set-up install, which opens on home.
 */
@Composable
fun renderAppRoot(application: GartaniaApplication, onRecreate: () -> Unit) {
    val prefs = application.state
    if (!prefs.onboardingComplete) {
        // The hand-off's sync creates the install's default profile with the chosen languages.
        val coordinator = remember(application) {
            OnboardingCoordinator { coroutineScope { ProfileSyncContinuation(prefs, application.api, prefs.languages)(this) } }
        }
        OnboardingScreen(application.api, prefs, application.analytics, coordinator, onRecreate, currentComposer, 0)
    } else {
        // The update check runs as the set-up app starts: a newer version shows home's update nudge, and a version
        // below the backend's minimum (a force update, kept from the last check) blocks the app.
        val updateState = remember { mutableStateOf(UpdateState.UNKNOWN) }
        // Starts from the stored force-update info, so a block found by an earlier check shows at
        // once, before this run's check finishes.
        val forceUpdate = remember { mutableStateOf(prefs.forceUpdateInfo) }
        LaunchedEffect(Unit) {
            checkForAppUpdate(application, updateState)
            // Read again after the check. Info found now replaces the app with the blocking
            // screen, and null lets the app through.
            forceUpdate.value = prefs.forceUpdateInfo
        }
        forceUpdate.value?.let {
            ForceUpdateScreen(it, application.analytics)
            // The early return stops the rest of the root, so while the app is blocked no
            // navigation, tabs or player are composed.
            return
        }
        val nav = rememberNavController()
        val appState = remember { ProgressState(0, false) }
        // A tapped video (with its list, and where it came from) goes to the player's pending state.
        val onVideo: (Any?, Any?) -> Unit = { video, list -> application.selectVideo(video as Video, list as List<Video>) }
        val onVideoFrom: (Any?, Any?, Any?) -> Unit = { video, list, ids -> application.selectVideo(video as Video, list as List<Video>, ids as IdSet?) }
        // The parent route holds the PIN gate's pass while it stays on the back stack; here it only marks that the parent
        // got in on this visit of the parent area, until home shows again.
        val parentIn = remember { mutableStateOf(false) }
        // A video tapped in the watch history (with the install whose history it is) plays on its own.
        val onHistoryVideo: (Any?, Any?) -> Unit = { item, _ -> (item as WatchListVideoItem).video?.let { application.selectVideo(it, listOf(it)) } }
        // Who's watching's PIN gate (the graph's last argument) lets the parent in as the parent route's does; the paywall for
        // a profile past the plan's limit is the add tile's own (LimitCheckAction).
        val graph = AppNavGraph(application, onVideo, onVideoFrom, nav, null, { nav.popBackStack() }, { parentIn.value = true },
            onHistoryVideo, false, { parentIn.value = true })
        // A tapped notification opens the parent area and, once the parent is in, its report; a parent who leaves the gate
        // is not sent back to it.
        val route = nav.currentBackStackEntryAsState().value?.destination?.route
        // Going back to home clears the pass. A notification tapped later then waits for the
        // parent gate again.
        LaunchedEffect(route) { if (route == "home") parentIn.value = false }
        // A tab opened refreshes what it shows (the favourites tab its favourites).
        LaunchedEffect(route) { HomeRefreshTrigger(application.content, mutableStateOf(HomeTab.of(route))) }
        // Keyed on both the pending tap and parentIn, so a waiting tap is tried again once the
        // parent gets in. route is captured when the effect launches and is not a key.
        LaunchedEffect(PushRegistrar.pendingTap.value, parentIn.value) {
            `AppKt$MainScreen$4$1`(parentIn.value, nav, route, PushRegistrar.pendingTap, 0)(this)
        }
        // The nudge is composed only while the route is home. The nav host takes the Scaffold's
        // inner padding, so destinations sit between the top and bottom bars.
        showContent(application, nav, { if (route == "home") HomeUpdateNudge(application, updateState) }, { HomeTabs(nav, application) }, { padding -> NavHost(nav, "home", Modifier.padding(padding), builder = graph) }, {},
            appState, {}, false, { nav.popBackStack() })
        // A selected video opens the player over the app, full screen or as the now-playing bar; closing it leaves it closed.
        if (PlaybackResumeState.resumeFlow.collectAsState().value != PlayerMode.CLOSED) {
            // The close callback sets CLOSED, and that removes the player on the next composition.
            VideoPlayer(application) { PlaybackResumeState.resumeFlow.value = PlayerMode.CLOSED }
        }
    }
}

/**
 * The app's tabs: home, genres and favourites; a tab other than the current one opens its destination, the current one
 * tapped again refreshes what it shows (MultiCaseLambda kind 0).
 */
@Composable
fun HomeTabs(nav: NavHostController, application: GartaniaApplication) {
    // Read as state, so the row recomposes and the lit tab moves whenever the back stack changes.
    val current = nav.currentBackStackEntryAsState().value?.destination?.route
    val scope = rememberCoroutineScope()
    // On a route other than these three, no tab is lit.
    val tabs = listOf(TabItem("home", R.string.tab_home, current == "home"), TabItem("genres", R.string.video_genres_title, current == "genres"),
        TabItem("favorites", R.string.tab_favorites, current == "favorites"))
    // A null route is passed as an empty string, which matches no tab's route.
    val onTabSelected: (TabItem) -> Unit = { tab -> MultiCaseLambda(current.orEmpty(), scope, nav, application, 0).invoke(tab) }
    Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).navigationBarsPadding()) {
        // weight(1f) splits the row's width evenly across the three tabs.
        tabs.forEach { tab -> renderNavBar(tab, stringResource(tab.label), onTabSelected, Modifier.weight(1f)) }
    }
}

/** One of the app's tabs (FourArgLambda kind 0 restarts it): its icon and [label], lit while it is the current one; a tap goes to [onTabSelected]. */
@Composable
fun renderNavBar(tab: TabItem, label: String, onTabSelected: (TabItem) -> Unit, modifier: Modifier) {
    // Tabs that are not current draw their icon at half alpha. The home icon gets the alpha
    // through graphicsLayer; the other icons take it as a parameter.
    val fill = if (tab.selected) 1f else 0.5f
    // clickable comes before padding, so the padded area also takes taps and the whole column,
    // icon and label, is the touch target.
    Column(modifier.clickable { onTabSelected(tab) }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Any route other than home and genres gets the favourites icon.
        when (tab.route) {
            "home" -> Icon(Icons.Filled.Home, null, Modifier.graphicsLayer { alpha = fill })
            "genres" -> ScreenComponents.GenresTabIcon(fill, label, Modifier)
            else -> TabFavoriteIcon(fill, label, Modifier)
        }
        Text(label, color = if (tab.selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * The set-up app's frame: [topBar], [bottomBar] and the navigation content in [contentWrapper]. While it shows, each
 * resume reloads the account (LambdaWrapper kind 0: LifecycleDispatcher kind 1), and so does a poll while that finds a rate block.
 */
@Composable
fun showContent(application: GartaniaApplication, navigator: NavHostController, topBar: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit, contentWrapper: @Composable (PaddingValues) -> Unit, onDismiss: () -> Unit,
        appState: ProgressState, onLaunch: (NavHostController) -> Unit, showBanner: Boolean, onBack: () -> Unit) {
    // The effect below is keyed on this owner, so a new lifecycle owner disposes the old
    // registration and registers again.
    val owner = LocalLifecycleOwner.current
    // Null means there is no rate block. loadAccount writes the active block here, and a non-null
    // value starts the poll.
    val ready = remember { mutableStateOf<Any?>(null) }
    DisposableEffect(owner) { LambdaWrapper(owner, application, ready, 0).invoke(this) as DisposableEffectResult }
    // onLaunch runs once per navigator instance.
    LaunchedEffect(navigator) { onLaunch(navigator) }
    // While the backend holds a rate block, the account is reloaded every 30 s until it has run out.
    LaunchedEffect(ready.value != null) { if (ready.value != null) PollRateLimitJob(application, ready, 0)(this) }
    Scaffold(topBar = topBar, bottomBar = bottomBar) { contentWrapper(it) }
}

/**
 * Loads the account (its entitlement) into the app; [state] then holds the backend's rate-limit block while there is
 * one, else null.
 */
suspend fun loadAccount(application: GartaniaApplication, state: MutableState<*>) {
    // runCatching swallows a failed fetch, so the block state below is still updated after a
    // failed request.
    runCatching { EntitlementRepository.fetchEntitlement(application.api, application.state) }
    // The block is read after the fetch, so it includes any rate limit that this request ran into.
    @Suppress("UNCHECKED_CAST")
    (state as MutableState<Any?>).value = ApiBlockTracker.activeBlock.value
}
