/*
 * Returns a composable lambda that, when invoked, stacks a header row over the caller's content,
 * 10dp apart; the icon tint and label text share the one color passed in.
 */
package app.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** Header row (tinted icon plus upper-cased label) stacked above [content]. */
fun ShareHeaderContent(
    content: @Composable () -> Unit,
    icon: ImageVector,
    color: Color,
    text: String,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Icon and label sit 6dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = i1.c_2.o,
        ) {
            // A null contentDescription marks the icon as decorative, so the label text carries
            // the meaning.
            Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
            // Upper-casing follows the device's default locale, so results can differ between
            // locales.
            Text(
                text.uppercase(Locale.getDefault()),
                color = color,
                fontSize = 13.sp,
                fontWeight = w2.j_2.j,
            )
        }
        // Drawn last, so the content sits below the header.
        content()
    }
}
