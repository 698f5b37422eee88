/*
 * Builds the child's home screen: a header row with the search and parent-lock buttons, over
 * either the search content or the video feed. Home holds the state that outlives one drawing of
 * the feed: the pull-to-refresh state, a filter key kept current by a SharedPreferences listener,
 * and the search controller. Feed only reads the repository's observable states to choose between
 * an error, a loading indicator and the grid. A new filter key relaunches the fetch effect, which
 * fetches again when the stored feed key no longer matches. A second object gives the same screen,
 * and a scaled badge wrapper, under the names their restart lambdas call.
 */
package app.home

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import app.ui.DragAnimationState
import app.ui.LayerUpdater
import app.ui.RefreshIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import app.bootstrap.ValueHolder
import app.data.ApiClient
import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.ui.VideoCardComposables
import app.ui.ErrorView
import app.ui.LoadingIndicator
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import app.search.SearchComposables
import app.search.SearchScreenContent
import app.search.HomeRefreshTriggerCount
import app.search.HomeImagePrefetch
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/** The home screen, as the "home" destination (MainRouteContent) calls it. */
object HomeScreens {

    /**
     * The lowered form MainRouteContent calls: the child's feed from [content] with a heart on each video for
     * [favorites]; a tapped video goes to [onVideoSelected] with the feed as its list; the lock above it opens the parent
     * area ([onRequestPin], behind the PIN); the magnifier beside it opens the child's search in the feed's place
     * (SearchScreenContent). [overlay] and the other navigation callbacks are the home destination's; nothing on this screen
     * uses them yet ([onOpenSearch] opens "addchannels", the parent's channels).
     */
    @JvmStatic
    fun HomeScreen(
        api: ApiClient,
        state: PrefsStore,
        favorites: ValueHolder,
        content: HomeFeedRepository,
        analytics: EventTracker,
        onVideoSelected: Function2<*, *, *>,
        overlay: Function<*>,
        onOpenZone: () -> Unit,
        onRequestPin: () -> Unit,
        onRequestAppLock: () -> Unit,
        onOpenSearch: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // Only favorites, content, analytics, the selection callback and the PIN request reach
        // Home; the cast gives the untyped callback the two-argument shape that grid taps call.
        @Suppress("UNCHECKED_CAST")
        val screen: @Composable () -> Unit = { Home(favorites, content, analytics, onVideoSelected as (Any?, Any?) -> Unit, onRequestPin) }
        // Calling the composable lambda with a Composer and flags runs it inside the caller's
        // composition.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Home(favorites: ValueHolder, content: HomeFeedRepository, analytics: EventTracker, onVideoSelected: (Any?, Any?) -> Unit,
            onRequestPin: () -> Unit) {
        // One scope for Home's lifetime, shared by the pull state and the favorite toggles in
        // Feed; it is cancelled when Home leaves composition.
        val scope = rememberCoroutineScope()
        // Pulling the feed down past 64 dp refreshes it (HomeFeedRepository.refresh); the indicator rests at 56 dp meanwhile.
        val view = LocalView.current
        val density = LocalDensity.current
        // The thresholds become pixels once, at first composition; at density 3 they are 192 px,
        // 168 px and 288 px.
        val pull = remember { with(density) { DragAnimationState(scope, view, 64.dp.toPx(), 56.dp.toPx(), 96.dp.toPx()) } }
        val refresh: suspend () -> Unit = { content.refresh(analytics) }
        // This is reassigned on every recomposition, so a finished pull always refreshes through
        // the current content and analytics.
        pull.onDragEnd = refresh as Function1<*, *>
        // A feed shown under other filters or block rules (a parent's block or unblock moves the rules version on, a
        // profile switch the profile) is asked for again, once the preferences they come from change.
        val key = remember(content) { mutableStateOf(content.filterKey()) }
        // The listener ignores which preference changed and recomputes the whole key. The state
        // notifies only when the new key differs from the old one. The listener is remembered
        // because SharedPreferences holds its listeners weakly.
        val watch = remember(content) { SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> key.value = content.filterKey() } }
        DisposableEffect(content) {
            // Keying the effect on content pairs each registration with an unregister when the
            // repository changes or the screen leaves.
            content.settings.prefs.registerOnSharedPreferenceChangeListener(watch)
            onDispose { content.settings.prefs.unregisterOnSharedPreferenceChangeListener(watch) }
        }
        LaunchedEffect(content, key.value) {
            // A feed counts as stale only if it was recorded under some key that differs from the
            // current one. A first visit (feedKey null) is not stale; feedKey "a" with current key
            // "b" is.
            val stale = content.feedKey.let { it != null && it != key.value }
            // The key is recorded before the fetch, so a relaunch under the same key finds the
            // feed current.
            content.feedKey = key.value
            // With videos present and the same filters, the loaded feed is reused without a
            // request.
            if (content.videos().isEmpty() || stale) content.fetchFeed(true)
            // Favorites are reloaded on every run of this effect, whether or not the feed was
            // fetched.
            favorites.refreshFavorites()
            // Each run passes a new counter starting at zero.
            HomeRefreshTriggerCount(mutableStateOf(0), content)
        }
        // The app's first home queues the thumbnails of its first videos once the screen is drawn.
        val context = LocalContext.current
        // Keyed on content alone, this runs once per repository and not again on filter changes.
        LaunchedEffect(content) { HomeImagePrefetch(content.feedLoadKey == null, content, context) }
        // Collected as state, so toggling a favorite redraws the hearts.
        val favoriteIds by favorites.favoriteIds.collectAsState()
        // The child's search takes the feed's place while it is open.
        val search = remember(content) { SearchScreenContent(content.api, content.settings, analytics, content, onVideoSelected) }
        Column {
            Row(Modifier.align(Alignment.End)) {
                // Only the search button hides while search is open; the lock stays, so the parent
                // area can be reached from either view.
                if (!search.open.value) SearchComposables.SearchButton { search.open.value = true }
                IconButton(onRequestPin) { Icon(Icons.Filled.Lock, stringResource(R.string.parent_pin_enter_title)) }
            }
            // Feed leaves composition while search is open and is composed again when search
            // closes; the pull state lives in Home and is kept.
            if (search.open.value) search.Content() else Feed(favorites, content, analytics, onVideoSelected, favoriteIds, scope, pull)
        }
    }

    @Composable
    private fun Feed(favorites: ValueHolder, content: HomeFeedRepository, analytics: EventTracker, onVideoSelected: (Any?, Any?) -> Unit,
            favoriteIds: Set<String>, scope: CoroutineScope, pull: DragAnimationState) {
        // The last failed load's message (a rate block's "temporarily blocked for 30s") stands in place of the videos, over
        // its retry (ErrorView, whose button turns while the reload runs); until the first page comes, the loading indicator.
        content.titleState.value?.takeIf { content.videos().isEmpty() }?.let {
            // The error shows only while no videos are loaded, so a failed load leaves an existing
            // list in place; the return keeps the grid from being composed under it.
            ErrorView(it, { content.reload() }, Modifier.padding(top = 48.dp), content.loadingState.value, currentComposer, 0); return
        }
        // A null feed means no page has arrived yet; a feed that is present but empty goes on to
        // the grid.
        if (content.feed() == null) {
            Box(Modifier.fillMaxWidth().padding(top = 64.dp), contentAlignment = Alignment.Center) {
                // The interaction source is remembered, so the indicator keeps the same one across
                // recompositions.
                LoadingIndicator(remember { MutableInteractionSource() }, stringResource(R.string.loading), Modifier.size(96.dp))
            }
            return
        }
        // The list follows the pull (LayerUpdater mode 1) and reports its height (mode 0).
        @Suppress("UNCHECKED_CAST")
        val followPull = LayerUpdater(pull, 1) as GraphicsLayerScope.() -> Unit
        // pull.listener receives the grid's nested scroll events, so the pull state sees drags
        // made at the edge of the list.
        Box(Modifier.nestedScroll(pull.listener)) {
            // A tap passes the tapped video with the whole current list. Favorite toggles run in
            // Home's scope, so they finish even if Feed leaves composition. Watch info and
            // previews are off, and there is one column.
            VideoCardComposables.VideoGrid(
                modifier = Modifier.onSizeChanged(LayerUpdater(pull, 0)).graphicsLayer(followPull),
                videos = content.videosState.value,
                onVideoTap = { onVideoSelected(it, content.videos()) },
                onLoadMore = content::loadMore,
                favoriteIds = favoriteIds,
                onToggleFavorite = { video -> scope.launch { favorites.toggleFavorite(video) } },
                watchInfoFor = { null },
                previewingIds = emptySet(),
                columns = 1,
            )
            // Placed after the grid in the Box, the indicator draws on top of it, at the top
            // centre.
            RefreshIndicator(pull, Modifier.align(Alignment.TopCenter))
        }
    }
}

/** Home's composables as their restart lambdas (app.search.CombinedAction, FloatAction) call them. */
object HomeComposables {

    /** [HomeScreens.HomeScreen], by the name its restart lambda calls. */
    @JvmStatic
    fun CombinedContent(api: ApiClient, state: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, analytics: EventTracker,
            onVideoSelected: Function2<*, *, *>, overlay: Function<*>, onOpenZone: () -> Unit, onRequestPin: () -> Unit,
            onRequestAppLock: () -> Unit, onOpenSearch: () -> Unit, composer: Composer, changed: Int) =
        HomeScreens.HomeScreen(api, state, favorites, content, analytics, onVideoSelected, overlay, onOpenZone, onRequestPin,
            onRequestAppLock, onOpenSearch, composer, changed)

    /** [content] drawn at [scale], as the now-playing bar's badge (FloatAction's other mode) is. */
    @JvmStatic
    fun FloatContent(scale: Float, content: ComposableLambda, composer: Composer, changed: Int) {
        // Modifier.scale changes only drawing, so the badge keeps its layout size. The content is
        // invoked with change flags 0.
        val scaled: @Composable () -> Unit = { Box(Modifier.scale(scale)) { content.invoke(currentComposer, 0) } }
        // The cast runs the wrapper with the caller's composer and flags, as in the other
        // functions here.
        @Suppress("UNCHECKED_CAST")
        (scaled as (Composer, Int) -> Unit)(composer, changed)
    }
}
