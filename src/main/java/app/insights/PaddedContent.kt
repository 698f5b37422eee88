package app.insights

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shows [content] unchanged. */
fun PlainContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}

/** Shows [content] inside a box padded by 16dp on every side. */
fun PaddedContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    Box(Modifier.padding(16.dp), contentAlignment = i1.c_2.e) {
        // Padding shrinks the space given to content by 32dp on each axis, 16dp per side.
        content()
    }
}
