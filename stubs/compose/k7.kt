// Stands for androidx.compose.ui.unit's TextUnit functions under the obfuscator's name k7.e_2:
// D(Int) is Int.sp, handed on as the packed value the lowered code passes.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package k7

import androidx.compose.ui.unit.sp

object e_2 {
    @JvmStatic fun D(value: Int): Long = value.sp.packedValue
}
