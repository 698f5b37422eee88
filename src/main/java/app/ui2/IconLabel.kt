/*
 * Lays out an icon and a string resource in a row, 8 dp apart and centred vertically; the icon has
 * no content description, so accessibility reads only the text.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Palette

/**
 * An [icon] and, beside it, the string resource [text] (ComposeHolder2 kind 0 is its restart lambda).
 */
@Composable
fun IconLabel(icon: ImageVector, text: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Fixed at 20 dp and tinted from the palette, so the icon does not follow the surrounding
        // content colour.
        Icon(icon, null, Modifier.size(20.dp), tint = Palette.iconTint)
        Text(stringResource(text), color = Palette.textPrimary)
    }
}
