/*
 * Draws a settings field card: a row with an accent icon, a bold title and an info icon, then the
 * optional info text and the caller's content in a column spaced 8 dp apart. The static FieldCard
 * is the entry for callers that pass a Composer and bit masks. It resolves the left-out arguments,
 * casts the content, and runs the composable overload in the given composer. The only state is
 * each card's own info toggle.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette

/** The settings cards' building blocks. */
object SettingsCards {

    /**
     * A titled field: icon, title and an info button that shows [info] under the title, then
     * [content]. [highlighted] draws the title in the highlight colour. Lowered form: $default 8
     * highlighted, 16 modifier.
     */
    @JvmStatic
    fun FieldCard(icon: ImageVector, title: String, info: String, highlighted: Boolean, modifier: Modifier?, content: Any,
        composer: Composer, changed: Int, default: Int) {
        // Bit 8 of default means highlighted was left out, and bit 16 means modifier was. For
        // example, default = 24 gives highlighted false and a plain Modifier, whatever was passed.
        // A null modifier also falls back to Modifier.
        @Suppress("UNCHECKED_CAST")
        val card: @Composable () -> Unit = {
            FieldCard(icon, title, info, if (default and 8 != 0) false else highlighted,
                if (default and 16 != 0) Modifier else modifier ?: Modifier, content as @Composable () -> Unit)
        }
        // Casting the composable lambda to (Composer, Int) -> Unit lets it run inside the caller's
        // composer, where the card is composed with change flags of 0.
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun FieldCard(icon: ImageVector, title: String, info: String, highlighted: Boolean, modifier: Modifier,
        content: @Composable () -> Unit) {
        // remember keeps the toggle across recompositions of this card, and it starts hidden each
        // time the card enters composition.
        var infoShown by remember { mutableStateOf(false) }
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(icon, contentDescription = null, tint = Palette.accent, modifier = Modifier.size(22.dp))
                // weight(1f) gives the title the row's leftover width, which pushes the info icon
                // to the row's end.
                Text(title, Modifier.weight(1f), color = if (highlighted) Palette.highlight else Palette.ink, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
                Icon(Icons.Outlined.Info, contentDescription = info, tint = Palette.muted,
                    modifier = Modifier.size(20.dp).clickable { infoShown = !infoShown })
            }
            if (infoShown) {
                Text(info, color = Palette.muted, fontSize = 13.sp, lineHeight = 18.sp)
            }
            content()
        }
    }
}
