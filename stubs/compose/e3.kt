// Stands for androidx.compose.ui.unit.Density under the obfuscator's name e3.c_2: K is TextUnit.toDp() (the
// TextUnit packed, the Dp as Float).
@file:Suppress("unused", "ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

typealias c_2 = Density

fun Density.K(value: Long): Float = TextUnit(value).toDp().value
