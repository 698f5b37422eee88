/*
 * A click handler for the player surface that keeps the state it needs. When picture-in-picture is
 * off, a call flips whether controls are shown. When it is on and canEnterPip is true, it passes
 * every captured reference to handlePlayerTap with TapZone.PICTURE and 0. When it is on and
 * canEnterPip is false, a call does nothing. The Ref and state objects are shared with the caller
 * by reference, so both sides see the same values.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class PipToggleAction(
    private val pipEnabled: Boolean,
    private val showControls: MutableState<Boolean>,
    private val canEnterPip: MutableState<Boolean>,
    private val positionRef: kotlin.jvm.internal.Ref.LongRef,
    private val muted: Boolean,
    private val seekRef: kotlin.jvm.internal.Ref.IntRef,
    private val durationRef: kotlin.jvm.internal.Ref.LongRef,
    private val speedRef: kotlin.jvm.internal.Ref.BooleanRef,
    private val repeatMode: MutableState<Boolean>,
    private val shuffleMode: MutableState<Boolean>,
    private val captionsEnabled: MutableState<Boolean>,
    private val qualityMode: MutableState<Boolean>,
    private val audioTrack: MutableState<Boolean>,
    private val webViews: Array<WebView?>,
    private val slots: MutableIntState,
    private val lifecycle: w0.g2_2<Boolean>,
    private val autoPlay: Boolean,
    private val queueState: w0.g2_2<Boolean>,
    private val subtitleTrack: MutableState<Long?>,
    private val volumeLevel: MutableState<Boolean>,
    private val playbackStatus: w0.b1_2,
) : () -> Unit {
    override fun invoke() {
        // pipEnabled is fixed when the object is built, so the first test always goes the same
        // way. Only canEnterPip is read fresh on each call.
        if (!pipEnabled) {
            showControls.value = !showControls.value
        } else if (canEnterPip.value) {
            // pipEnabled is passed on as well, and it is always true on this path.
            handlePlayerTap(
                positionRef,
                muted,
                seekRef,
                durationRef,
                speedRef,
                repeatMode,
                shuffleMode,
                captionsEnabled,
                qualityMode,
                audioTrack,
                pipEnabled,
                webViews,
                slots,
                lifecycle,
                autoPlay,
                queueState,
                subtitleTrack,
                volumeLevel,
                playbackStatus,
                TapZone.PICTURE,
                0,
            )
        }
    }
}
