// Stands for androidx.compose.ui.graphics.drawscope.DrawTransform under the obfuscator's name n.j3_2: B is
// rotate(degrees, pivot) with the pivot packed.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package n

typealias j3_2 = androidx.compose.ui.graphics.drawscope.DrawTransform

fun androidx.compose.ui.graphics.drawscope.DrawTransform.B(degrees: Float, pivot: Long) =
    rotate(degrees, androidx.compose.ui.geometry.Offset(pivot))
