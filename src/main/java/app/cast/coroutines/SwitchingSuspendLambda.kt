/*
 * Runs one of two refresh bodies chosen by kind and ignores the coroutine scope it is invoked
 * with. Kind 14 reads the tapped tab's route and calls the matching refresh on the application's
 * content. Kind 25 casts first to the repository and refreshes its favourites.
 */
package app.cast.coroutines

import app.actions.TabItem
import app.data.HomeFeedRepository
import com.synerel.bombom.GartaniaApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body picked by [kind]; kind 25 (FavoritesLoadCoroutine's, run in the repository's scope so it outlives
 * the screen) loads [first]'s favourites again ([HomeFeedRepository.refreshFavorites]); kind 14 (MultiCaseLambda kind 0,
 * a tab tapped while it shows) refreshes what tab [first] shows in [second], the app: home's feed with videos not seen
 * yet, the genres' curated videos, the favourites.
 */
class SwitchingSuspendLambda(private val first: Any?, continuation: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    private var second: Any? = null

    /**
     * Kind 14 needs this form because its body reads the application from second; the primary
     * constructor leaves second null.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : this(first, continuation, kind) {
        this.second = second
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val application = second as GartaniaApplication
                // A route other than the three listed triggers no refresh.
                when ((first as TabItem).route) {
                    "home" -> application.content.refresh(application.analytics)
                    "genres" -> application.content.refreshCategories(0)
                    "favorites" -> application.content.refreshFavorites()
                }
            }
            25 -> (first as HomeFeedRepository).refreshFavorites()
        }
    }
}
