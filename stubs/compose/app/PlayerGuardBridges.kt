package app.player

import android.app.Activity
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

/**
 * [lockCinemaMode] under the parameter names CinemaAutoLock calls it by (the same arguments in the same order); its
 * `onLock` is the lock's feedback, which lockCinemaMode gives as a haptic press only for a lock the child made.
 */
internal fun lockCinemaMode(
    allowLock: Boolean,
    repository: CastSessionManager2,
    views: Array<WebView>,
    onLock: () -> Unit,
    prefs: PrefsStore,
    tracker: EventTracker,
    queueState: SnapshotStateList<Video>,
    source: Video,
    scope: State<Boolean>,
    showPin: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    dismissed: MutableState<Boolean>,
    paused: MutableState<Boolean>,
    retryCount: Int,
    shown: MutableState<Boolean>,
    active: MutableState<Boolean>,
    ready: MutableState<Boolean>,
    tracking: MutableState<Boolean>,
    chrome: MutableLongState,
    pinned: MutableState<Boolean>,
    scrubbing: State<Boolean>,
    flag: MutableState<Boolean>,
    activity: Activity,
    itemValue: MutableIntState,
    indexValue: MutableIntState,
    auto: Boolean,
) {
    val feedback = object : HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) = onLock()
    }
    @Suppress("UNCHECKED_CAST")
    lockCinemaMode(
        allowLock, repository, views as Array<WebView?>, feedback, prefs, tracker, queueState, source, scope, showPin, pending,
        visible, dismissed, paused, retryCount, shown, active, ready, tracking, chrome, pinned, scrubbing, flag, activity,
        itemValue, indexValue, auto,
    )
}
