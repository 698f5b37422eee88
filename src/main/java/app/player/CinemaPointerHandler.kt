/*
 * Installs tap detection on the player surface and picks one of two gesture setups from the
 * expanded flag. In expanded mode, all the refs and state holders go to CinemaTapHandler, which
 * handles single taps. Otherwise, DoubleTapHandler gets the pointer scope with the cast, WebView
 * and playback state for double taps, and single taps go to StateCallback over appearVisible. The
 * class only routes this shared state. The handlers read and change it, so they see the same
 * values as the composable that built this handler.
 */
package app.player

import android.webkit.WebView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast2.CastSessionManager2
import app.ui2.DoubleTapHandler
import app.ui2.StateCallback

/**
 * The Ref objects and Compose states are passed by reference, so writes made by the tap handlers
 * are visible to the caller and to later gestures.
 */
class CinemaPointerHandler(
    private val expanded: Boolean,
    private val tapStateRef: kotlin.jvm.internal.Ref.LongRef,
    private val horizontalSwipeEnabled: Boolean,
    private val tapTimeRef: kotlin.jvm.internal.Ref.IntRef,
    private val tapTargetRef: kotlin.jvm.internal.Ref.LongRef,
    private val absDelta: kotlin.jvm.internal.Ref.BooleanRef,
    private val pIsCurrentlyPlaying: MutableState<Boolean>,
    private val cIsControlsVisible: MutableState<Boolean>,
    private val showSeekPopup: MutableState<Boolean>,
    private val showVolumePopup: MutableState<Boolean>,
    private val showBrightnessPopup: MutableState<Boolean>,
    private val overlayScrollUsed: MutableState<Boolean>,
    private val webViews: Array<WebView?>,
    private val targetWebViewIndex: MutableIntState,
    private val controlsLocked: State<Boolean>,
    private val fullscreen: Boolean,
    private val onSingleTap: w0.d1_2,
    private val controlOverlayVisible: MutableState<Boolean>,
    private val controlsSwipes: MutableState<Boolean>,
    private val onControlsToggle: w0.b1_2,
    private val expandedScrollUsed: State<Boolean>,
    private val castState: CastSessionManager2,
    private val playbackBusy: MutableIntState,
    private val paused: MutableIntState,
    private val appearVisible: MutableState<Boolean>,

) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // expanded is a constructor value, so the branch taken can change only when a new handler
        // instance is built and installed.
        if (expanded) {
            // No onDoubleTap is given here, so detectTapGestures calls onTap as soon as a tap ends
            // instead of waiting for a possible second tap.
            detectTapGestures(
                onTap = CinemaTapHandler(
                    tapStateRef, horizontalSwipeEnabled, tapTimeRef, tapTargetRef, absDelta,
                    pIsCurrentlyPlaying, cIsControlsVisible, showSeekPopup, showVolumePopup,
                    showBrightnessPopup, overlayScrollUsed, expanded, webViews, targetWebViewIndex,
                    controlsLocked, fullscreen, onSingleTap, controlOverlayVisible, controlsSwipes,
                    onControlsToggle
                )
            )
        } else {
            // DoubleTapHandler receives this PointerInputScope as its first argument, along with
            // the cast session, WebViews and playback counters.
            val onDoubleTap = DoubleTapHandler(
                this, expandedScrollUsed, castState, webViews, targetWebViewIndex,
                playbackBusy, paused, appearVisible
            )
            // Because onDoubleTap is set, a single tap reaches StateCallback only after the
            // double-tap timeout passes without a second tap.
            detectTapGestures(
                onDoubleTap = onDoubleTap,
                onTap = StateCallback(appearVisible, 5)
            )
        }
    }
}
