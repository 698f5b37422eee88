package app.settings.account

import app.bootstrap.ValueHolder as ComponentContainer
import kotlinx.coroutines.CoroutineScope

/**
 * The block [VideoClickHandler] launches: toggles the clicked video's favourite through the
 * container, which takes a video already in the favourites out of them.
 */
@Suppress("UNUSED_PARAMETER")
internal fun DeleteActionLambda(context: ComponentContainer, videoId: String, kind: Int): suspend CoroutineScope.() -> Unit = {
    context.toggleFavorite(videoId)
}
