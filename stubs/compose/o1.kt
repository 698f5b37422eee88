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

/** Offset's plus (h) and minus (g) on packed values (x in the high 32 bits, y in the low). */
fun androidx.compose.ui.geometry.Offset.Companion.h(a: Long, b: Long): Long = packOffset(offsetX(a) + offsetX(b), offsetY(a) + offsetY(b))
fun androidx.compose.ui.geometry.Offset.Companion.g(a: Long, b: Long): Long = packOffset(offsetX(a) - offsetX(b), offsetY(a) - offsetY(b))
internal fun offsetX(packed: Long) = Float.fromBits((packed shr 32).toInt())
internal fun offsetY(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())
internal fun packOffset(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The packed value of a boxed Offset (an Animatable<Offset>'s value), for Java callers, which cannot unbox it. */
fun packedOffset(offset: Any?): Long = (offset as androidx.compose.ui.geometry.Offset).let { packOffset(it.x, it.y) }

// c_2 Rect; on it c() the packed topLeft, c right, d bottom.
typealias c_2 = androidx.compose.ui.geometry.Rect
fun androidx.compose.ui.geometry.Rect.c(): Long = packOffset(left, top)
val androidx.compose.ui.geometry.Rect.c: Float get() = right
val androidx.compose.ui.geometry.Rect.d: Float get() = bottom
