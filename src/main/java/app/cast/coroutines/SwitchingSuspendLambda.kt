package app.cast.coroutines

import app.data.HomeFeedRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body picked by [kind]; kind 25 (FavoritesLoadCoroutine's, run in the repository's scope so it outlives
 * the screen) loads [first]'s favourites again ([HomeFeedRepository.refreshFavorites]).
 */
class SwitchingSuspendLambda(private val first: Any?, continuation: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> (first as HomeFeedRepository).refreshFavorites()
        }
    }
}
