/*
 * Returns true at once if actualStates[slot] is already true; otherwise it waits up to timeoutMs
 * for it to turn true and returns false on timeout.
 */
package app.player

import androidx.compose.runtime.snapshotFlow
import g1.s_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

suspend fun awaitVisibility(
    actualStates: s_2<Boolean>,
    askedStates: s_2<Boolean>,
    slot: Int,
    timeoutMs: Long,
): Boolean {
    if (actualStates[slot]) return true
    return withTimeoutOrNull(timeoutMs) {
        snapshotFlow { actualStates[slot] }.first { it }
    } == true
}
