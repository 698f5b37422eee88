// Stands for androidx.compose.ui.text under the invented package `text` of the compiled code: LabelStyle the
// TextStyle.
@file:Suppress("unused")

package text

typealias LabelStyle = androidx.compose.ui.text.TextStyle
