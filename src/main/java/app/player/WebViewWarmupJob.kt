/*
 * Waits out a deadline and then clears readyFlag, but only when the current WebView and a set of
 * state flags allow it. The view is picked from views by indexState, and EmbedBridge's
 * completedViews and hideStarted tell whether a hide entry already exists for it.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class WebViewWarmupJob(
    private val enabled: Boolean,
    private val isPaused: Boolean,
    private val views: Array<WebView?>,
    private val indexState: MutableIntState,
    private val timeoutState: State<Boolean>,
    private val readyFlag: MutableState<Boolean>,
    private val isLoaded: MutableState<Boolean>,
    private val isVisibleNow: MutableState<Boolean>,
    private val isBusy: MutableState<Boolean>,
    private val isAllowed: MutableState<Boolean>,
    private val isScrolling: MutableState<Boolean>,
    private val isPending: State<Boolean>,
    private val deadline: MutableLongState,
) {
    suspend fun run() {
        if (!enabled) return
        val index = indexState.intValue
        val view = views[index]
        val started = if (view == null || !EmbedBridge.completedViews.contains(view)) null else EmbedBridge.hideStarted[view] as Boolean?
        val skipCheck = readBoolState(timeoutState)
        // If the view has a hide entry, the job stops here unless timeoutState reads true.
        if (enabled && !skipCheck && started != null) return
        // Every condition must hold, and any single one that fails leaves readyFlag untouched.
        if (!readyFlag.value || isLoaded.value || !readBooleanState(isVisibleNow) || isBusy.value || !isAllowed.value || isScrolling.value || isPending.value || isPaused) {
            return
        }
        // Clear the flag once the deadline has passed
        val remaining = deadline.longValue - SystemClock.uptimeMillis()
        // e.g. a deadline of 5000 at uptime 4200 waits 800 ms, and a deadline already passed
        // clears the flag at once.
        if (remaining > 0L) {
            delay(remaining)
        }
        readyFlag.value = false
    }
}
