/*
 * Keeps no state of its own: each callback writes the shared pending flag, which stands for the
 * window being shown, and then reports through logPlayerWindowVisibility with a shown value and a
 * reason string. The same tracker and states go into every report, so resume and pause entries
 * line up in the log.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.StatusReport

/**
 * The player window's observer of its host's lifecycle (WindowAttachEffect adds it, ExitAction removes it): a resume
 * marks the window shown, hides the system bars again in full screen, answers a pending cast status probe and logs the
 * window's visibility; a pause marks it hidden, unless it goes on in picture-in-picture, and logs that too.
 */
@Suppress("UNUSED_PARAMETER")
class LifecycleResumeObserver(
    private val chrome: CastSessionManager2,
    active: Int,
    startTime: Boolean,
    cancel: Int,
    remaining: Int,
    restartRequired: Int,
    private val pending: MutableState<Boolean>,
    private val markReady: MutableIntState,
    private val tracker: EventTracker,
    private val adTiming: AdTimingState,
    private val shown: MutableState<String?>,
    private val currentTime: MutableIntState,
    private val work: MutableState<Boolean>,
    private val pipRequested: MutableState<Boolean>,
    private val activity: Activity,
    private val repository: WebController?,
    currentIndex: MutableState<Boolean>,
    currentItem: MutableIntState,
) : PlayerLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        pending.value = true
        // Full screen: the bars the system showed while the app was away are hidden again.
        if (work.value) repository?.hide(WindowInsetsCompat.Type.systemBars())
        // The probe flag is global and one-shot; it is cleared before probing, so a later resume
        // cannot probe a second time for the same request.
        if (StatusReport.probePending) {
            StatusReport.probePending = false
            chrome.probeSession("player_window_resumed")
        }
        logPlayerWindowVisibility(tracker, adTiming, shown, markReady, currentTime, true, "resumed")
    }

    override fun onPause(owner: LifecycleOwner) {
        // Picture-in-picture keeps the player showing.
        if (pipRequested.value && activity.isInPictureInPictureMode) return
        // Only a pause that leaves the window hidden gets here, so in picture-in-picture the
        // pending flag stays set and no paused entry is logged.
        pending.value = false
        logPlayerWindowVisibility(tracker, adTiming, shown, markReady, currentTime, false, "paused")
    }
}
