/*
 * Long-press handler: if the press is neither released nor cancelled within five seconds, it sets
 * DeepLinkHandler.devInfoState to true; otherwise it does nothing.
 */
package app.ui2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.withTimeoutOrNull

internal class DelayedResetCoroutine : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // A press still held after five seconds sets the flag.
        val released = withTimeoutOrNull(5_000) { scope.tryAwaitRelease() }
        if (released == null) {
            DeepLinkHandler.devInfoState.value = true
        }
    }
}
