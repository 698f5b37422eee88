package app.ui

import androidx.compose.runtime.MutableFloatState

/**
 * The block an animation calls on each frame: writes the animated value into the state and leaves
 * the velocity unused. Kind 1 is the only kind the app builds.
 */
class FloatStateWriter(
    private val state: MutableFloatState,
    private val kind: Int
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        state.floatValue = value
    }
}
