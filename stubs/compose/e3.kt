// Stands for androidx.compose.ui.unit.Density under the obfuscator's name e3.c_2: K is TextUnit.toDp() (the
// TextUnit packed, the Dp as Float).
@file:Suppress("unused", "ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

typealias c_2 = Density

fun Density.K(value: Long): Float = TextUnit(value).toDp().value

// e3.l_2 is androidx.compose.ui.unit.IntSize, its a the packed value (width high, height low 32 bits).
typealias l_2 = androidx.compose.ui.unit.IntSize

val androidx.compose.ui.unit.IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

/** The packed value of a boxed IntSize, for Java callers, which cannot unbox it. */
fun packedIntSize(size: Any?): Long = (size as androidx.compose.ui.unit.IntSize).a
// e3.j_2(packed) is androidx.compose.ui.unit.IntOffset built from its packed value (x high, y low 32 bits).
fun j_2(packedValue: Long): androidx.compose.ui.unit.IntOffset = androidx.compose.ui.unit.IntOffset(packedValue)

// e3.o_2 holds TextUnit's functions on its packed value (b rawType, the unit bits; c value), e3.p_2.a is
// TextUnitType's equality on packed types (0 Unspecified, 1 shl 32 Sp, 2 shl 32 Em).
object o_2 {
    @JvmStatic fun b(packed: Long): Long = packed and 0xFF00000000L
    @JvmStatic fun c(packed: Long): Float = TextUnit(packed).value
}
object p_2 {
    @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
}

/** q_2: a Velocity boxed for Java code, which can neither construct nor unbox the value class; its packed value holds x in
 *  the high and y in the low 32 bits. */
class q_2(@JvmField val packedValue: Long) {
    fun toVelocity(): androidx.compose.ui.unit.Velocity =
        androidx.compose.ui.unit.Velocity(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits(packedValue.toInt()))
}
