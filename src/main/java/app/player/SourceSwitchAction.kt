/*
 * Handles a request to switch away from the current video. It starts loading channel videos for
 * that id, removes matching entries from the local list, and asks ParentPinGate for a next id from
 * a freshly built up-next list. If one is found it switches to it without a parent PIN and moves
 * the selector to that video; otherwise it either schedules a delayed fallback once or calls the
 * fallback at once. The done flag is cleared on every call.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.ApiClient
import app.data.PrefsStore
import app.data.Video
import app.session.ActivityDelayedAction
import app.ui2.ParentPinGate
import app.settings.account.ChannelVideoLoadLambda
import app.player.names.buildUpNextList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SourceSwitchAction(
    private val source: Video,
    private val enabledState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sourceList: SnapshotStateList<Video>,
    private val switcher: CookieStore,
    private val sources: SnapshotStateList<Video>,
    private val videoArgs: Array<String>,
    private val repository: ApiClient,
    private val prefs: PrefsStore,
    private val query: String,
    private val session: IdSet,
    private val shownIds: Set<String>,
    private val candidates: SnapshotStateList<String>,
    private val selector: MutableIntState,
    private val autoSwitch: Boolean,
    private val onFallback: () -> Unit,
    private val autoFlag: MutableState<Boolean>,
    private val retryCount: Int,
    private val activity: Activity,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val doneState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The enabled flag is read once and passed both to the loader and to the match predicate.
     */
    override fun invoke() {
        val child = enabledState.value
        val secondaryVideoId = source.id
        // With a null id, no loading, removal or switch happens; only doneState is reset.
        if (secondaryVideoId != null) {
            scope.launch(block = ChannelVideoLoadLambda(repository, prefs, secondaryVideoId, child))
            val predicate = VideoMatchPredicate(secondaryVideoId, child, source)
            // The same predicate later filters the up-next list and sources, so the current video
            // can't be picked as the next one.
            sourceList.removeAll(predicate)
            var removedItem = 0
            val startId = ParentPinGate.nextCodeAfter(
                secondaryVideoId,
                buildUpNextList(
                    videos = sources,
                    source = sourceList,
                    query = query,
                    videoIds = session,
                    excludeIds = shownIds,
                    maxResults = candidates,
                    kidAge = selector
                ).filterNot(predicate)
            )
            when {
                // A found id switches playback first, then updates the navigation state before the
                // sources list is pruned.
                startId != null -> {
                    switcher.switchTo(startId, secondaryVideoId, skipParentPin = true)
                    updateNavigationState(switcher, loadingState, errorState)
                    sources.removeAll(predicate)
                    // Example: sources [a, b, c] with startId c puts the selector at 2; if c isn't
                    // there, it falls back to 0.
                    if (sources.isNotEmpty()) {
                        videoArgs[0] = "video_changed"
                        removedItem = sources.indexOfFirst { it.id == startId }
                        selector.intValue = if (removedItem >= 0) removedItem else 0
                    } else if (autoSwitch) {
                        // Setting autoFlag before launching means later calls don't schedule
                        // another delayed fallback while the flag stays true.
                        if (!autoFlag.value) {
                            autoFlag.value = true
                            scope.launch(block = ActivityDelayedAction(retryCount, onFallback, activity))
                        }
                    } else {
                        onFallback()
                    }
                }
                // No next id with auto-switch on schedules the fallback after a delay driven by
                // retryCount, instead of calling it at once.
                autoSwitch -> {
                    if (!autoFlag.value) {
                        autoFlag.value = true
                        scope.launch(block = ActivityDelayedAction(retryCount, onFallback, activity))
                    }
                }
                else -> onFallback()
            }
        }
        // Runs after every branch, including the null-id case.
        doneState.value = false
    }
}
