/*
 * Builds the favourites screen. The public entry wraps the private composable in a lambda and runs
 * it with the given Composer. The composable collects the favourite ids, reloads the favourite
 * items through the repository whenever they change, and then sorts and shows them. Taps feed back
 * into the repository: the toggle launches favorites.toggleFavorite, which changes the ids and so
 * restarts the load, and a hide goes through a confirm dialog and FavoritesLoadTask. The sort
 * order and the menu state live only in remembered state, so they reset when the screen leaves
 * composition.
 */
package app.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.Video
import app.data.WatchListVideoItem
import app.settings.account.FavoriteSortComparator
import app.settings.account.FavoritesActionHandler
import app.settings.account.FavoritesLoadCoroutine
import app.settings.account.FavoritesLoadTask
import app.settings.account.SortOrder
import app.ui.BlockVideoDialog
import app.ui.SearchComposeLambda
import app.ui.adaptiveGridContent
import kotlinx.coroutines.CoroutineScope
import app.bootstrap.ValueHolder
import app.data.ApiClient
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.settings.account.FavoritesLambdas
import com.synerel.bombom.R
import kotlinx.coroutines.launch

/** The favourites screen, as its restart lambda (FavoritesEffect) and the "favorites" destination (ContentLambda) call it. */
object CategoryScreen {

    /**
     * The lowered form: the active profile's favourite videos (FavoritesLoadCoroutine), newest first or, from the menu,
     * most watched first (FavoriteSortComparator), each with its heart and its hide (FavoritesLoadTask, past
     * BlockVideoDialog), under a play button that plays them in order; the favourites-empty text, or the loading error's
     * when none could be loaded. A tapped video goes to [onVideo] with the list.
     */
    @JvmStatic
    fun CategoryContent(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: Function2<*, *, *>,
            composer: Composer, changed: Int) {
        // onVideo arrives as a Function2 of star projections and is cast to accept any two values.
        // It is later called with one video and the whole sorted list.
        @Suppress("UNCHECKED_CAST")
        val screen: @Composable () -> Unit = { Favorites(api, prefs, favorites, content, onVideo as (Any?, Any?) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The back arrow of the favourites' bar (FavoritesActionHandler kind 0). */
    @Composable @JvmStatic
    fun BackButton(onClick: () -> Unit) {
        // This icon has no content description, unlike the menu button's.
        IconButton(onClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
    }

    /** The favourites' menu (FavoritesActionHandler kind 1): it opens the sort menu. */
    @Composable @JvmStatic
    fun MenuButton(onClick: () -> Unit) {
        IconButton(onClick) { Icon(Icons.Filled.MoreVert, stringResource(R.string.share_more_options)) }
    }

    @Composable
    private fun Favorites(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: (Any?, Any?) -> Unit) {
        // The scope belongs to this composable, so a favourite toggle that is still running is
        // cancelled when the screen leaves.
        val scope = rememberCoroutineScope()
        // This is collected as state, so every change of the id set both redraws the grid and
        // restarts the load effect below.
        val favoriteIds by favorites.favoriteIds.collectAsState()
        // Loaded again (favourites, then the most watched ones) whenever a heart changes the favourites.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(favoriteIds, block = FavoritesLoadCoroutine(content, null, 1) as suspend CoroutineScope.() -> Unit)
        // A video whose hide is being confirmed, and whether its whole channel goes with it.
        val pendingHide = remember { mutableStateOf<Video?>(null) }
        // Kept in its own state because the dialog's confirm callback writes it just before
        // FavoritesLoadTask is built with it.
        val wholeChannel = remember { mutableStateOf(false) }
        // The dialog shows only while a video is pending. Dismissing clears it; confirming leaves
        // pendingHide as it is and hands it to FavoritesLoadTask.
        pendingHide.value?.let { video ->
            BlockVideoDialog(video, onConfirm = { _, channel ->
                wholeChannel.value = channel
                FavoritesLoadTask(video, wholeChannel, content, content.scope, content.favoriteItemsState, api, prefs, pendingHide, 0).invoke()
            }, onDismiss = { pendingHide.value = null })
        }
        // Newest first by default; the ordinal of the chosen order is what picks the comparator.
        val sort = remember { mutableStateOf(SortOrder.LATEST) }
        val menuOpen = remember { mutableStateOf(false) }
        val gridState = rememberLazyGridState()
        // A null list means the items are not there yet or the load failed. The cast to
        // WatchListVideoItem is not checked.
        @Suppress("UNCHECKED_CAST")
        val items = content.favoriteItemsState.value as List<WatchListVideoItem>?
        if (items == null) {
            // Only a failed load shows the error text; while the load is still running the screen
            // draws nothing at all.
            if (content.favoritesFailedState.value == true) FavoritesLambdas.loadingErrorContent.invoke(currentComposer, 0)
            return
        }
        // The items are sorted on every recomposition, before those without a video are dropped,
        // so the play button and the grid share one order.
        @Suppress("UNCHECKED_CAST")
        val videos = items.sortedWith(FavoriteSortComparator(sort.value.ordinal) as Comparator<WatchListVideoItem>).mapNotNull { it.video }
        // An empty result after mapping, for example when every item's video is null, shows the
        // empty text exactly as having no favourites does.
        if (videos.isEmpty()) {
            FavoritesLambdas.favoritesEmptyContent.invoke(currentComposer, 0)
            return
        }
        Column {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Play starts at the first video in the current sort order and passes the whole
                // list to continue through; videos is non-empty here, so index 0 exists.
                FavoritesActionHandler({ onVideo(videos[0], videos) }, 0, 3).invoke(currentComposer, 0)
                Box {
                    // The menu button sits in a Box, so the dropdown anchors to it.
                    FavoritesActionHandler({ menuOpen.value = true }, 0, 1).invoke(currentComposer, 0)
                    DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                        // Picking an order writes sort, which re-sorts the list on the next
                        // recomposition; the menu's open state is handed over as well.
                        SearchComposeLambda(sort.value, { order: SortOrder -> sort.value = order }, menuOpen, 2).invoke(this, currentComposer, 0)
                    }
                }
            }
            // Grid items are keyed by video id, falling back to the index when the id is null. The
            // toggle runs in the screen's scope, a hide sets pendingHide to open the dialog, and a
            // tap opens the video with the full sorted list.
            BoxWithConstraints(content = adaptiveGridContent(1, 0.dp, 0.dp, 0.dp, gridState, { index, video -> video.id ?: index }, videos,
                { "video" }, favoriteIds, { video -> scope.launch { favorites.toggleFavorite(video) } }, null, { pendingHide.value = it }, null,
                emptySet(), { onVideo(it, videos) }))
        }
    }
}
