/*
 * A layout callback that lets coroutines wait for the first global positioning of a node.
 * onGloballyPositioned sets a one-way flag and resumes the stored continuation. After that,
 * awaitSignal returns at once; before it, awaitSignal stores its own continuation in place of any
 * earlier one.
 */
package app.lazy

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier as Signal

class SignalWaiter : Signal {
    /**
     * Set once and never cleared, so only the first positioning event resumes a waiter.
     */
    var callPrehookAfterVsync = false
    var continuation: CancellableContinuation<Unit>? = null

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!callPrehookAfterVsync) {
            // The flag is set before resuming, so a waiter that calls awaitSignal again right
            // after it resumes returns at once.
            callPrehookAfterVsync = true
            continuation?.resumeWith(Result.success(Unit))
            continuation = null
        }
    }

    // Suspends until resumed; the waiter replaced by this call is resumed afterwards
    suspend fun awaitSignal() {
        // After the first positioning event there is nothing to wait for.
        if (callPrehookAfterVsync) return
        val previous = continuation
        // The new continuation overwrites the stored one, so only the newest waiter is resumed
        // directly by onGloballyPositioned.
        suspendCancellableCoroutine<Unit> { continuation = it }
        previous?.resumeWith(Result.success(Unit))
    }
}
