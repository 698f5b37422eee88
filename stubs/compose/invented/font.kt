// Stands for androidx.compose.ui.text.font.FontWeight under the invented package `font`: FontStyles.emphasized
// the emphasized label weight (SemiBold, as kd.b_2.n).
@file:Suppress("unused")

package font

import androidx.compose.ui.text.font.FontWeight

object FontStyles {
    @JvmField val emphasized: FontWeight = FontWeight.SemiBold
}

// FontWeights: the weights app.ui's search field and share chart pass (bodyWeight the field text Normal,
// labelWeight Medium, valueWeight SemiBold).
object FontWeights {
    @JvmField val bodyWeight: FontWeight = FontWeight.Normal
    @JvmField val labelWeight: FontWeight = FontWeight.Medium
    @JvmField val valueWeight: FontWeight = FontWeight.SemiBold
}
