/*
 * Computes a pixel offset for layout from animated values plus the current drag. On each axis the
 * drag is added and the sum is clamped, and on Y one more animated amount is added after the
 * clamp.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Offset from the animated position plus the drag, clamped to the given bounds.
class ClampedOffset(
    val offsetX: Animatable<Float, AnimationVector1D>,
    val minX: Float,
    val maxX: Float,
    val offsetY: Animatable<Float, AnimationVector1D>,
    val minY: Float,
    val maxY: Float,
    val extraOffsetY: Animatable<Float, AnimationVector1D>,
    val dragX: State<Float>,
    val dragY: State<Float>,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        val dragXValue = dragX.value
        // The drag is added before clamping, so offsetX 90, drag 20 and maxX 100 give 100;
        // coerceIn throws if minX is greater than maxX.
        val x = (offsetX.value + dragXValue).coerceIn(minX, maxX).roundToInt()
        val dragYValue = dragY.value
        val clampedY = (offsetY.value + dragYValue).coerceIn(minY, maxY)
        // extraOffsetY is added after the clamp, so it can move Y past minY or maxY; rounding
        // happens once, on the sum.
        return IntOffset(x, (extraOffsetY.value + clampedY).roundToInt())
    }
}
