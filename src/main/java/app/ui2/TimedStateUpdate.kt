/*
 * Runs as a suspend block that waits and then sets the given Boolean state to false.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A flag cleared [seconds] later (RecoveryAction2's reload: the reloading flag, so that a load that stalls or never runs
 * does not hold back the next retry).
 */
class TimedStateUpdate(
    private val state: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val seconds: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // seconds is turned into milliseconds, so 5 waits 5000 ms. If the coroutine is cancelled
        // during the wait, the flag keeps its value.
        delay(seconds * 1000L)
        state.value = false
    }
}
