/*
 * Draws the cast toggle as a rounded pill, filled with the accent colour when on and a faint
 * accent tint when off. The on flag also switches the icon between connected and plain cast, and
 * the colour of both icon and text. castButton lets a caller with only a Composer and changed
 * flags run CastToggle.
 */
package cast.request

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Palette

/** The cast toggle (StringFlagLambda's third): a pill with the cast icon and [text], filled while it is on. */
object CastButton {
    /** [CastToggle] as its restart block calls it: the changed flags first, the composer by hand. */
    @JvmStatic
    fun castButton(changed: Int, text: String, onClick: () -> Unit, composer: Composer, on: Boolean) {
        // The composable lambda is cast and called with the composer and changed flags. This only
        // works if a parameterless composable lambda can be called that way.
        val content: @Composable () -> Unit = { CastToggle(text, on, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun CastToggle(text: String, on: Boolean, onClick: () -> Unit) {
        Row(
            Modifier.clip(RoundedCornerShape(50)).background(if (on) Palette.accent else Palette.accent.copy(alpha = 0.12f))
                .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One tint colours both icon and text: white on the filled accent, accent on the faint
            // background.
            val tint = if (on) Color.White else Palette.accent
            Icon(if (on) Icons.Filled.CastConnected else Icons.Filled.Cast, null, Modifier.size(18.dp), tint = tint)
            Text(text, color = tint, fontWeight = FontWeight.SemiBold)
        }
    }
}
