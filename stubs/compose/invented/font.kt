// Stands for androidx.compose.ui.text.font.FontWeight under the invented package `font`: FontStyles.emphasized
// the emphasized label weight (SemiBold, as kd.b_2.n).
@file:Suppress("unused")

package font

import androidx.compose.ui.text.font.FontWeight

object FontStyles {
    @JvmField val emphasized: FontWeight = FontWeight.SemiBold
}
