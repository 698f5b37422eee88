/*
 * Draws the magnifier from a call site that passes the composer and change flags by hand. It does
 * this by casting a composable lambda to its runtime function type.
 */
package app.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The search shortcut tile's badge glyph, a magnifier [size] dp across in [tint] (a packed colour), in the form its tile calls. */
fun ShortcutBadgeIcon(size: Int, changed: Int, default: Int, tint: Long, composer: Composer) {
    // tint holds a packed colour's bits, read as unsigned because that is the form Color's ULong
    // constructor takes.
    val glyph: @Composable () -> Unit = { Icon(Icons.Filled.Search, null, Modifier.size(size.dp), Color(tint.toULong())) }
    // The cast calls the lambda with the caller's composer and changed flags.
    @Suppress("UNCHECKED_CAST")
    (glyph as (Composer, Int) -> Unit)(composer, changed)
}
