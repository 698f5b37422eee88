/*
 * On a video click, launches DeleteActionLambda in the given scope with the container, the video's
 * id and kind. A video without an id launches nothing.
 */
package app.settings.account

import app.bootstrap.ValueHolder as ComponentContainer
import app.data.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoClickHandler(val scope: CoroutineScope, val context: ComponentContainer, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val video = value as Video
        val id = video.id
        if (id != null) {
            scope.launch(block = DeleteActionLambda(context, id, kind))
        }
        return Unit
    }
}
