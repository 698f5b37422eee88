/*
 * Wraps the six values the banner captured into a no-argument callback, so a tap forwards them
 * unchanged to FadeTransitions.collapseToMini in one call; the listener keeps no state and changes
 * none of them itself.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableState

/**
 * The cast banner's tap: leaves the full player for the mini player, through
 * FadeTransitions.collapseToMini with the banner's orientation and player states.
 */
internal class CastingBlockListener(
    private val orientation: Int,
    private val rotatingState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val fullscreenState: MutableState<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() =
        player.FadeTransitions.collapseToMini(orientation, rotatingState, expandedState, fullscreenState, controlsState, activity)
}
