// Stands for androidx.compose.ui.text under the invented package `text` of the compiled code: LabelStyle the
// TextStyle.
@file:Suppress("unused")

package text

typealias LabelStyle = androidx.compose.ui.text.TextStyle

/** The text styles the settings table passes by name: the header and label weights and the value font family (the
 *  compiled code names them only; Normal for the header, whose compiled local was named for a regular weight, Medium for
 *  the row labels and Monospace for the table values are chosen). */
object FontWeight {
    @JvmField val headerWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal
    @JvmField val labelWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Medium
}
object FontFamilies {
    @JvmField val valueFamily: androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily.Monospace
}
