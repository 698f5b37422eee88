/*
 * Handles one press for unlocking cinema mode. It raises a loading flag while it waits up to three
 * seconds for release, then records either an unlock (timeout) or a hint message with the time it
 * was shown.
 */
package app.player

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.synerel.bombom.R
import kotlinx.coroutines.withTimeoutOrNull

class CinemaModeUnlock(
    private val loadingFlag: MutableState<Boolean>,
    private val requestCounter: MutableIntState,
    private val timeoutFlag: MutableState<Boolean>,
    private val hintId: MutableState<Int>,
    private val timestamp: MutableState<Long>
) {
    suspend operator fun invoke(session: PressGestureScope, offset: Offset) {
        loadingFlag.value = true
        // The counter rises once at press start and once at its end, so each press adds exactly
        // two.
        requestCounter.intValue = requestCounter.intValue + 1
        // Holding the press for three seconds unlocks; releasing earlier shows the hint.
        val released = withTimeoutOrNull(3000L) { session.tryAwaitRelease() }
        loadingFlag.value = false
        requestCounter.intValue = requestCounter.intValue + 1
        // withTimeoutOrNull yields null only when the time limit ran out. An early release or a
        // cancelled press both return a Boolean and show the hint.
        if (released == null) {
            timeoutFlag.value = true
        } else {
            hintId.value = R.string.cinema_mode_unlock_hint
            timestamp.value = System.currentTimeMillis()
        }
    }
}
