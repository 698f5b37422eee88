/*
 * Binds the full-screen player's states and the activity into a no-argument action, so a button
 * can hold it and fire it later. Each call forwards every value unchanged to exitFullscreen.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * The full-screen player's "Zoom out" (ZoomButtonOverlay): leaves full screen for [orientation], the player's states
 * reset as [player.FadeTransitions.exitFullscreen] resets them.
 */
class ZoomOutAction(
    private val orientation: Int,
    private val fullscreen: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val controls: MutableState<Boolean>,
    private val firstOverlay: MutableState<Boolean>,
    private val secondOverlay: MutableState<Boolean>,
    private val thirdOverlay: MutableState<Boolean>,
    private val fourthOverlay: MutableState<Boolean>,
    private val controlsHold: MutableLongState,
    private val hint: MutableState<Boolean>,
    private val activity: Activity,
) : () -> Unit {
    /**
     * The states are shared MutableStates, not copies, so whatever exitFullscreen writes is seen
     * at once by the composables that read them. Arguments go in the order of the constructor.
     */
    override fun invoke() = player.FadeTransitions.exitFullscreen(
        orientation, fullscreen, expanded, controls, firstOverlay, secondOverlay, thirdOverlay, fourthOverlay, controlsHold, hint, activity,
    )
}
