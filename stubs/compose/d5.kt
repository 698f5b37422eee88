// Stands for androidx.compose.ui.graphics.vector.PathBuilder under the obfuscator's name d5.w_2: l moveTo,
// j lineTo, k lineToRelative, q verticalLineTo, i horizontalLineToRelative, e close, a its nodes.
@file:Suppress("unused", "ClassName", "UNUSED_PARAMETER")

package d5

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

typealias w_2 = PathBuilder

/** PathBuilder(), as the compiled code builds it (the argument is the $default mask of its constructor). */
fun w_2(default: Int): PathBuilder = PathBuilder()

fun PathBuilder.l(x: Float, y: Float) { moveTo(x, y) }
fun PathBuilder.j(x: Float, y: Float) { lineTo(x, y) }
fun PathBuilder.k(dx: Float, dy: Float) { lineToRelative(dx, dy) }
fun PathBuilder.q(y: Float) { verticalLineTo(y) }
fun PathBuilder.i(dx: Float) { horizontalLineToRelative(dx) }
fun PathBuilder.e() { close() }
val PathBuilder.a: List<PathNode> get() = nodes
