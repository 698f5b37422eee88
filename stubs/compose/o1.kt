// Stands for androidx.compose.ui.geometry under the obfuscator's names in package o1: b_2 Offset
// (b_2(packed) makes one, a_3 its packed value).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o1

import androidx.compose.ui.geometry.Offset

typealias b_2 = Offset

fun b_2(packedValue: Long): Offset = Offset(packedValue)

val Offset.a_3: Long get() = packedValue
