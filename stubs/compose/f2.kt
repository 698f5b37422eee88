// Stands for androidx.compose.ui.layout under the obfuscator's names in package f2: v0_2 Placeable,
// u0_2 Placeable.PlacementScope (d places a placeable relative to the layout direction).
@file:Suppress("unused")

package f2

import androidx.compose.ui.layout.Placeable

typealias v0_2 = Placeable
typealias u0_2 = Placeable.PlacementScope

fun Placeable.PlacementScope.d(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.placeRelative(x, y, zIndex)

/** MeasurePolicy under the obfuscator's name j0_2. */
typealias j0_2 = androidx.compose.ui.layout.MeasurePolicy

/** f2.y0_2(kind, items): the contentType lambda that foundation's inline LazyListScope.itemsIndexed(items, key,
 *  contentType, itemContent) builds, { index -> contentType(index, items[index]) }, with the default contentType
 *  { _, _ -> null } (kind is the obfuscator's lambda selector). */
fun y0_2(kind: Int, items: List<*>): (Int) -> Any? = { null }

// t_2 LayoutCoordinates, g windowToLocal (c1_2.e boundsInWindow is in f2bounds.kt) on packed offsets (x high, y low 32 bits).
typealias t_2 = androidx.compose.ui.layout.LayoutCoordinates
fun androidx.compose.ui.layout.LayoutCoordinates.g(relativeToWindow: Long): Long =
    windowToLocal(androidx.compose.ui.geometry.Offset(o1.offsetX(relativeToWindow), o1.offsetY(relativeToWindow)))
        .let { o1.packOffset(it.x, it.y) }
