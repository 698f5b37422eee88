// Stands for androidx.compose.ui.graphics.drawscope.DrawTransform under the obfuscator's name n.j3_2: B is
// rotate(degrees, pivot) with the pivot packed.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package n

typealias j3_2 = androidx.compose.ui.graphics.drawscope.DrawTransform

fun androidx.compose.ui.graphics.drawscope.DrawTransform.B(degrees: Float, pivot: Long) =
    rotate(degrees, androidx.compose.ui.geometry.Offset(pivot))
/** DrawTransform's translate(left, top) under D, and clipRect(left, top, right, bottom, clipOp) under f (ClipOp as its Int). */
fun androidx.compose.ui.graphics.drawscope.DrawTransform.D(left: Float, top: Float) = translate(left, top)
fun androidx.compose.ui.graphics.drawscope.DrawTransform.f(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, androidx.compose.ui.graphics.ClipOp(clipOp))
