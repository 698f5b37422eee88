// Stands for androidx.compose.ui.unit's TextUnit functions under the invented package `units`:
// TextUnits.sp / TextSizes.sp (Int.sp, packed as the lowered code passes it).
@file:Suppress("unused")

package units

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = k7.e_2.D(value)
}

object TextSizes {
    @JvmStatic fun sp(value: Int): Long = k7.e_2.D(value)
}
