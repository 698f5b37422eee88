/*
 * Waits 120 ms and then re-requests focus for the row, but only if the row is marked as focused
 * when run starts; any failure from requestFocus is swallowed.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedResetJob(
    private val isRowFocused: MutableState<Boolean>,
    private val rowFocusRequester: FocusRequester
) {
    suspend fun run(): Unit {
        if (!isRowFocused.value) {
            return
        }

        delay(120L)

        runCatching {
            rowFocusRequester.requestFocus()
        }
    }
}
