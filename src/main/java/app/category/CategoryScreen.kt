package app.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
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
     * The lowered form: the active profile's favourite videos ([HomeFeedRepository.loadFavorites]), each with its
     * heart, or the favourites-empty text; a tapped video goes to [onVideo] with the list.
     */
    @JvmStatic
    fun CategoryContent(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: Function2<*, *, *>,
            composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val screen: @Composable () -> Unit = { Favorites(favorites, content, onVideo as (Any?, Any?) -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Favorites(favorites: ValueHolder, content: HomeFeedRepository, onVideo: (Any?, Any?) -> Unit) {
        val scope = rememberCoroutineScope()
        val favoriteIds by favorites.favoriteIds.collectAsState()
        // Loaded again whenever a heart changes the favourites.
        LaunchedEffect(favoriteIds) { content.loadFavorites() }
        val videos = content.favoritesState.value ?: return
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
            previewingIds = emptySet(),
            columns = 1,
        )
    }
}
