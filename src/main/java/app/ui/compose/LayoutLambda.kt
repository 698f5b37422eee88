/*
 * Places a measured child within an x by y area: the leftover width and height are packed into one
 * Long, the registry's offset calculator turns that and the layout direction into a packed offset,
 * and the child is placed there.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import unit.PackedResult
import unit.PackedValue
import unit.PageSpec

/**
 * Places [placeable] at the offset that the registry's calculator derives
 * from the space left over at ([x], [y]).
 */
class LayoutLambda(
    @JvmField val registry: CacheRegistry,
    @JvmField val x: Int,
    @JvmField val placeable: Placeable,
    @JvmField val y: Int,
    @JvmField val measureScope: MeasureScope,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as PlacementScope
        val calculator = registry.offsetCalculator
        val placeable = this.placeable
        val width = placeable.width
        // Example: x 100, width 60, y 50 and height 20 pack 40 into the high word and 30 into the
        // low word.
        val remaining = ((x - width).toLong() shl 32) or ((y - placeable.height).toLong() and 0xffffffffL)
        PlacementScope.place(
            scope,
            placeable,
            ((calculator as Function2<PackedValue, PageSpec, Any?>)
                .invoke(PackedValue(remaining), measureScope.layoutDirection) as PackedResult).packed,
        )
    }
}
