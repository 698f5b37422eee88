/*
 * Runs as a suspending block that may turn cinema mode on automatically for the video being shown.
 * It acts only when exactly one item is counted, the entry at sourceIndex in sourceList matches
 * the video's id, and the feature flag is on. It then checks the cinema_auto_lock preference, that
 * cinema mode isn't already locked, and that no cast session is active or awaited. If all pass,
 * and TimeZone.lastLogEntry doesn't already equal the AutoLockSpent value for the current session
 * counter and video id, it hands all its state to lockCinemaMode with auto set to true.
 */
package app.player

import android.app.Activity
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import kotlinx.coroutines.CoroutineScope
import app.player.CinemaQueue as TimeZone

/**
 * Every constructor value except enabled and sourceList is forwarded to lockCinemaMode unchanged;
 * itemCount and sourceIndex go in as itemValue and indexValue.
 */
internal class CinemaAutoLock(
    private val enabled: Boolean,
    private val sourceList: SnapshotStateList<String>,
    private val source: Video,
    private val menuRepo: CastSessionManager2,
    private val prefs: PrefsStore,
    private val itemCount: MutableIntState,
    private val sourceIndex: MutableIntState,
    private val allowLock: Boolean,
    private val views: Array<WebView>,
    private val onLock: () -> Unit,
    private val tracker: EventTracker,
    private val queueState: SnapshotStateList<Video>,
    private val scope: State<Boolean>,
    private val showPin: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val dismissed: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val retryCount: Int,
    private val shown: MutableState<Boolean>,
    private val active: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val tracking: MutableState<Boolean>,
    private val chrome: MutableLongState,
    private val pinned: MutableState<Boolean>,
    private val scrubbing: State<Boolean>,
    private val flag: MutableState<Boolean>,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads the shared state once at entry, so later changes to the counters during this call
     * don't affect the decision.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val id           = source.id
        val singlePin    = itemCount.value == 1
        val pinnedId     = sourceList.getOrNull(sourceIndex.value)
        // Example: with itemCount 2, or an index whose sourceList entry differs from the video id,
        // nothing else is read and no lock happens.
        if (!singlePin || !enabled || pinnedId != id) {
            return
        }
        // A cast that is only being waited for counts as a session here, so auto-lock is skipped
        // until that wait ends.
        val noSession    = !menuRepo.sessionActiveFlow.value && !menuRepo.isWaitingForCast
        val queueSize    = TimeZone.queueSize
        val autoLock     = prefs.prefs.getBoolean("cinema_auto_lock", false)
        val lockedAlready = prefs.isCinemaLocked()
        // The session counter is truncated to Int so it can be paired with the id in
        // AutoLockSpent.
        val revealKey    = PlaybackResumeState.sessionCounter.value.toInt()
        val lastEntry    = TimeZone.lastLogEntry
        // The null test comes before isBlank so id is smart-cast to String; a blank or missing id
        // never auto-locks.
        val wouldAutoLock = autoLock && !lockedAlready && noSession && id != null && !id.isBlank()
        // If lastLogEntry already equals AutoLockSpent for this session counter and id, the lock
        // is skipped.
        if (wouldAutoLock && lastEntry != AutoLockSpent(revealKey, id)) {
            lockCinemaMode(
                allowLock       = allowLock,
                repository      = menuRepo,
                views           = views,
                onLock          = onLock,
                prefs           = prefs,
                tracker         = tracker,
                queueState      = queueState,
                source          = source,
                scope           = scope,
                showPin         = showPin,
                pending         = pending,
                visible         = visible,
                dismissed       = dismissed,
                paused          = paused,
                retryCount      = retryCount,
                shown           = shown,
                active          = active,
                ready           = ready,
                tracking        = tracking,
                chrome          = chrome,
                pinned          = pinned,
                scrubbing       = scrubbing,
                flag            = flag,
                activity        = activity,
                itemValue       = itemCount,
                indexValue      = sourceIndex,
                auto            = true
            )
        }
    }
}
