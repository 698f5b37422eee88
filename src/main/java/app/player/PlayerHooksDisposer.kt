/*
 * On disposal, hands the up-next list to the cast session when it is connected and neither isRtl
 * nor queueSyncPaused is set. Then it logs and clears all six player hooks on that session.
 */
package app.player

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.Video

class PlayerHooksDisposer(
    val showTranscript: CastSessionManager2,
    val queue: SnapshotStateList<Video>,
    val isRtl: MutableState<Boolean>,
    val isRtlState: MutableIntState,
    val handlePipBridge: SnapshotStateList<Video>,
    val trackSelectionCallback: String,
    val upNextConfig: UpNextConfig,
    val excludedIds: Set<String>,
    val suggestions: SnapshotStateList<String>,
) : DisposableEffectResult {
    override fun dispose() {
        if (showTranscript.status.connected.value && !isRtl.value && !queueSyncPaused) {
            // Clamps the index into the queue: index 7 on five items picks item 4. An empty queue
            // gives null, so nothing is sent.
            val current = queue.getOrNull(isRtlState.intValue.coerceAtMost(queue.lastIndex).coerceAtLeast(0))
            val list = buildUpNextList(
                queue, handlePipBridge, trackSelectionCallback, upNextConfig, excludedIds, suggestions, isRtlState,
            )
            // If the current item is missing from the list, this yields -1, and the drop below
            // then skips nothing.
            val currentPosition = list.indexOfFirst { it.id == current?.id }
            if (current != null) {
                // Hand the remaining up-next items (after the current one) over to the cast session.
                showTranscript.setQueue(
                    current,
                    list.drop(if (currentPosition >= 0) currentPosition + 1 else 0)
                        .filter { it.id != current.id }
                        .take(50),
                )
            }
        }
        Log.i("GartaniaCast", "player hooks cleared")
        // The hooks are cleared whether or not a queue was sent.
        showTranscript.playHook = null
        showTranscript.pauseHook = null
        showTranscript.seekHook = null
        showTranscript.positionHook = null
        showTranscript.durationHook = null
        showTranscript.endedHook = null
    }
}
