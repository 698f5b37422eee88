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
