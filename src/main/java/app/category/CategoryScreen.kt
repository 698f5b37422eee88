package app.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.Video
import app.data.WatchListVideoItem
import app.settings.account.FavoritesLoadCoroutine
import app.settings.account.FavoritesLoadTask
import app.ui.BlockVideoDialog
import kotlinx.coroutines.CoroutineScope
import app.bootstrap.ValueHolder
import app.data.ApiClient
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.settings.account.FavoritesLambdas
import app.ui.VideoCardComposables
import kotlinx.coroutines.launch

/** The favourites screen, as its restart lambda (FavoritesEffect) and the "favorites" destination (ContentLambda) call it. */
object CategoryScreen {

    /**
     * The lowered form: the active profile's favourite videos (FavoritesLoadCoroutine), each with its
     * heart and its hide (FavoritesLoadTask, past BlockVideoDialog), or the favourites-empty text; a tapped video goes to [onVideo] with the list.
     */
    @JvmStatic
    fun CategoryContent(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: Function2<*, *, *>,
            composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val screen: @Composable () -> Unit = { Favorites(api, prefs, favorites, content, onVideo as (Any?, Any?) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Favorites(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: (Any?, Any?) -> Unit) {
        val scope = rememberCoroutineScope()
        val favoriteIds by favorites.favoriteIds.collectAsState()
        // Loaded again (favourites, then the most watched ones) whenever a heart changes the favourites.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(favoriteIds, block = FavoritesLoadCoroutine(content, null, 1) as suspend CoroutineScope.() -> Unit)
        // A video whose hide is being confirmed, and whether its whole channel goes with it.
        val pendingHide = remember { mutableStateOf<Video?>(null) }
        val wholeChannel = remember { mutableStateOf(false) }
        pendingHide.value?.let { video ->
            BlockVideoDialog(video, onConfirm = { _, channel ->
                wholeChannel.value = channel
                FavoritesLoadTask(video, wholeChannel, content, content.scope, content.favoriteItemsState, api, prefs, pendingHide, 0).invoke()
            }, onDismiss = { pendingHide.value = null })
        }
        @Suppress("UNCHECKED_CAST")
        val videos = (content.favoriteItemsState.value as List<WatchListVideoItem>?)?.mapNotNull { it.video } ?: return
        if (videos.isEmpty()) {
            FavoritesLambdas.favoritesEmptyContent.invoke(currentComposer, 0)
            return
        }
        VideoCardComposables.VideoGrid(
            videos = videos,
            onVideoTap = { onVideo(it, videos) },
            favoriteIds = favoriteIds,
            onToggleFavorite = { video -> scope.launch { favorites.toggleFavorite(video) } },
            watchInfoFor = { null },
            onHide = { pendingHide.value = it },
            previewingIds = emptySet(),
            columns = 1,
        )
    }
}
