/*
 * Draws a filled circle as an indicator dot. IndicatorDefaults.Size sets its size and
 * IndicatorColors its colour for the enabled state; kind 0 draws nothing.
 */
package app.ui.dispatch

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.material.IndicatorColors
import app.ui.material.IndicatorDefaults

/**
 * The only public constructor fixes kind to 1, so an instance built from outside always draws the
 * dot.
 */
class RenderAction private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * Kind 1 draws the indicator dot; kind 0 renders composable content.
     */
    constructor(colors: IndicatorColors, enabled: Boolean) : this(1, colors, enabled)

    // Kind 1, copied from the library, moved out of RenderAction; the build takes it from material3.
    override fun invoke(p1: Any?, p2: Any?) {
        // Kind 0 returns without drawing anything.
        if (kind == 0) {
        } else {
            val scope = p1 as DrawScope
            val center = p2 as Offset
            // Radius is half the indicator size, so the circle's diameter equals that size,
            // centred at the given offset.
            scope.drawCircle(
                (target as IndicatorColors).color(enabled, true),
                scope.toPx(IndicatorDefaults.Size) / 2.0f,
                center
            )
        }
    }
}
