package app.ui.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.material.IndicatorColors
import app.ui.material.IndicatorDefaults
import app.widgets.KryoPi
import kotlin.jvm.internal.Lambda

class RenderAction private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * Kind 1 draws the indicator dot; kind 0 renders composable content.
     */
    constructor(colors: IndicatorColors, enabled: Boolean) : this(1, colors, enabled)

    /**
     * The changed argument is not stored; rendering always passes flag 1.
     */
    constructor(enabled: Boolean, content: (Composer, Int) -> Unit, changed: Int) : this(0, content, enabled)

    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            KryoPi.render(enabled, target as (Composer, Int) -> Unit, p1 as Composer, updateChangedFlags(1))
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
