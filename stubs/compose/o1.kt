// Stands for androidx.compose.ui.geometry under the obfuscator's names in package o1: b_2 Offset
// (the compiled code's a_3 is its packed value, which is internal: callers read it in place);
// e_2 the functions of Size on its packed value (c minDimension).
@file:Suppress("unused")

package o1

typealias b_2 = androidx.compose.ui.geometry.Offset

/** Size's functions on its packed value: c is minDimension. */
object e_2 {
    @JvmStatic fun c(size: Long): Float =
        minOf(kotlin.math.abs(Float.fromBits((size ushr 32).toInt())), kotlin.math.abs(Float.fromBits(size.toInt())))
}
