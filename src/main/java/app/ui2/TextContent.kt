/*
 * Draws the item text in the theme's labelSmall style, with 8 dp side padding and 3 dp top and
 * bottom padding. It is shaped as a (Composer, Int) -> Unit so a Surface can take it directly, and
 * kind does not affect what is drawn.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The content of WeeklyReportCard's item chip, in the form its Surface takes it: the item text,
// padded inside the chip (kind 1 is that chip's).
class TextContent(@JvmField val text: String, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = {
            Text(text, Modifier.padding(horizontal = 8.dp, vertical = 3.dp), style = MaterialTheme.typography.labelSmall)
        }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}
