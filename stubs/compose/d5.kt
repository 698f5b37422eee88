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
// r verticalLineToRelative, f curveTo, g curveToRelative, m reflectiveCurveTo, n reflectiveCurveToRelative.
fun PathBuilder.r(dy: Float) { verticalLineToRelative(dy) }
fun PathBuilder.f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { curveTo(x1, y1, x2, y2, x3, y3) }
fun PathBuilder.g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
fun PathBuilder.m(x1: Float, y1: Float, x2: Float, y2: Float) { reflectiveCurveTo(x1, y1, x2, y2) }
fun PathBuilder.n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
