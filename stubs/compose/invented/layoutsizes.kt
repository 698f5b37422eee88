// Stands for androidx.compose.foundation.layout's size and padding modifiers under the invented package `layout`,
// with the Dp lowered to its Float value as the compiled code passes it.
@file:Suppress("unused")

package layout

import androidx.compose.foundation.layout.padding as dpPadding
import androidx.compose.foundation.layout.size as dpSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun Modifier.size(size: Float): Modifier = dpSize(size.dp)
fun Modifier.padding(all: Float): Modifier = dpPadding(all.dp)
