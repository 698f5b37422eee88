// Stands for androidx.compose.foundation.shape under the obfuscator's name j0.e_2: b(dp) RoundedCornerShape,
// a the circle (CircleShape).
@file:Suppress("unused")

package j0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
    /**
     * An Int is taken as dp here, while the library's RoundedCornerShape(Int) takes a percent.
     */
    @JvmStatic fun b(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

/** RoundedCornerShape under the obfuscator's name d_2. */
typealias d_2 = RoundedCornerShape
