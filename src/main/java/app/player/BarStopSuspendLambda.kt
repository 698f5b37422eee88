/*
 * Suspend block for a coroutine scope. It animates index toward a target computed from the packed
 * offset and two float adjustments, then clears the playback resume state. When urlScheme is true,
 * it also marks the state cleared, logs bar_stop and calls disconnect.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import app.cast2.CastSessionManager2 as StateCell
import e3.a
import kotlinx.coroutines.CoroutineScope

internal class BarStopSuspendLambda(
    val authUrl: Float,
    val authParams: Float,
    val index: Animatable<Float, AnimationVector1D>,
    val urlScheme: Boolean,
    val scope: StateCell,
    val offsetState: w0.v0_2<e3.l_2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The low 32 bits of the packed value hold the second component
        val x1 = (offsetState.value.a and 0xffffffffL).toInt() - authUrl + authParams
        // animateTo suspends until the 190 ms tween ends, so the clearing below happens only after
        // the movement finishes.
        index.animateTo(x1, tween(190, easing = v.x_2.c))
        // Both branches call clear(); only the true branch sets cleared first and sends the event
        // and disconnect.
        if (urlScheme) {
            PlaybackResumeState.cleared = true
            PlaybackResumeState.clear()
            scope.logEvent("bar_stop", emptyMap())
            scope.disconnect("disconnect_user", false)
        } else {
            PlaybackResumeState.clear()
        }
    }
}
