/*
 * Runs one of five routines picked by caseIndex, casting owner, argument and context to what that
 * routine needs; a mismatched type fails with ClassCastException at the call. flag changes each
 * routine: snapping before animating, release versus cancel, what RelayListener receives, whether
 * polling starts, and whether the delayed hide runs. attemptId is read only by the connect
 * routine.
 */
package app.lazy

import app.cast2.RelaySession as r_2
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager
import app.cast2.RelayListener
import app.graphics.RenderLayer
import app.player.PendingTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Request

class WebSocketConnectLambda(
    private val caseIndex: Int,
    private val flag: Boolean,
    private val owner: Any?,
    private val argument: Any?,
    private val context: Any?,
    private val attemptId: Int = 0,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> runFirstCase(owner as DragState, argument as AnimationSpec<Float>, context as RenderLayer)
            1 -> runSecondCase(
                argument as MutableState<PressInteraction.Press?>,
                context as MutableInteractionSource?,
            )
            2 -> runConnectCase(owner as CastSessionManager, argument as String, context as r_2)
            3 -> runPollingCase(context as w0.d1_2, argument as Function0<Unit>)
            else -> runFadeCase(
                owner as MutableState<Boolean>,
                argument as MutableState<Boolean>,
                context as MutableState<Boolean>,
            )
        }
    }

    private suspend fun runFirstCase(handle: DragState, spec: AnimationSpec<Float>, layer: RenderLayer) {
        try {
            // With flag set the animation restarts from 0; otherwise it continues from the current
            // progress.
            if (flag) handle.progress.snapTo(0f)
            handle.progress.animateTo(
                1f,
                spec,
                block = LayerFrameLambda(layer, handle, 0),
            )
        } finally {
            // Runs on completion, failure and cancellation alike
            handle.setAnimating(false)
        }
    }

    private suspend fun runSecondCase(
        value: MutableState<PressInteraction.Press?>,
        source: MutableInteractionSource?,
    ) {
        val press = value.value
        if (press != null) {
            // Release is emitted when flag is set and Cancel otherwise; a null source skips the
            // emit, but the press is still cleared, so a repeat call does nothing.
            val interaction = if (flag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            source?.emit(interaction)
            value.value = null
        }
    }

    private fun runConnectCase(manager: CastSessionManager, request: String, callbacks: r_2) {
        val client = manager.httpClient
        // Request.Builder.url throws on a URL it can't parse, before any listener or socket is
        // created.
        val httpRequest = Request.Builder().url(request).build()
        val listener = RelayListener(flag, attemptId, manager, callbacks)
        manager.webSocket = client.newWebSocket(httpRequest, listener)
    }

    private suspend fun runPollingCase(enabled: w0.d1_2, tick: Function0<Unit>) {
        // Returns at once unless both enabled and flag are true; the loop then ends only through
        // cancellation, which delay raises as CancellationException.
        if (!(enabled.value as Boolean) || !flag) return
        // Every 30 seconds, run the tick whenever the target job is missing or no longer active
        while (true) {
            delay(30_000L)
            // owner is reread on each pass, so a job replaced on PendingTarget is seen at the next
            // check, the first of which comes after 30 seconds rather than at start.
            val target = (owner as PendingTarget).target
            if (target == null || !target.isActive) {
                tick.invoke()
            }
        }
    }

    private suspend fun runFadeCase(
        current: MutableState<Boolean>,
        other: MutableState<Boolean>,
        hidden: MutableState<Boolean>,
    ) {
        // All four conditions are checked once, before the wait; a change during the 8 seconds
        // does not stop current from being set false.
        if (current.value && !flag && !other.value && hidden.value) {
            delay(8_000L)
            current.value = false
        }
    }
}
