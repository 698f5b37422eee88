// Stands for androidx.compose.ui.text.style under the obfuscator's names in package d3: k(value) the TextAlign
// of that value (boxed, as the lowered Text takes it: 3 Center).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d3

import androidx.compose.ui.text.style.TextAlign

fun k(value: Int): TextAlign = TextAlign(value)
