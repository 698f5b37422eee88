/*
 * Adapts selectVideo on the application into a four-argument function value, passing the video,
 * result list, id set and optional origin through unchanged.
 */
package app.actions

import com.synerel.bombom.GartaniaApplication
import app.data.Video
import app.player.IdSet
import app.player.PlaybackOrigin

internal class QueueUpdateAction(
    private val application: GartaniaApplication,
) : (Video, List<Video>, IdSet, PlaybackOrigin?) -> Unit {
    override fun invoke(
        video: Video,
        results: List<Video>,
        scope: IdSet,
        origin: PlaybackOrigin?,
    ) {
        application.selectVideo(video, results, scope, origin)
    }
}
