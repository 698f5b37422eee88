/*
 * Exposes the genre screen as a static function that takes a Composer and change flags. It wraps
 * the CategoryList call in a composable lambda and runs that lambda under the caller's composer.
 */
package app.genre

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bootstrap.ValueHolder
import app.data.ApiClient
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.data.Video

/** The genre screen, as its restart lambda (FavoritesEffect) and the "genres" destination (ContentLambda) call it. */
object ClusterScreen {

    /** The file's ZERO, as ClusterLoader reads it. */
    const val ZERO = app.genre.ZERO

    /** The lowered form: [CategoryList] of [content]'s genres; a tapped video goes to [onVideo] with its list. */
    @JvmStatic
    fun ClusterContent(api: ApiClient, prefs: PrefsStore, favorites: ValueHolder, content: HomeFeedRepository, onVideo: Function2<*, *, *>,
            composer: Composer, changed: Int) {
        // The callback arrives untyped and is cast to the two-argument shape CategoryList takes
        // for a tapped video and its list.
        @Suppress("UNCHECKED_CAST")
        val screen: @Composable () -> Unit = { CategoryList(api, prefs, favorites, content, onVideo as (Video, List<Video>) -> Unit) }
        // A composable lambda takes a Composer and change flags, so the cast lets it run with the
        // ones passed in.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }
}
