/*
 * A suspend function of a scope that, on each invocation, reports the given cover for this video
 * through EmbedBlockedOverlay.
 */
package app.effects

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.Video
import app.player.EmbedBlockedOverlay
import kotlinx.coroutines.CoroutineScope

/** The recovery cover's effect: each cover that shows over the video is reported shown (player_recovery_cover). */
class RecoveryCoverEffect(
    private val video: Video,
    private val tracker: EventTracker,
    private val cover: String,
    private val windowShown: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every invocation reports again. It passes windowShown for the callee to read or change,
        // and true as the final argument each time.
        EmbedBlockedOverlay.reportRecoveryCover(tracker, video.id, cover, windowShown, true)
    }
}
