/*
 * Draws one full-width tappable row per requested TV: an accent TV icon at 22 dp, a 12 dp gap, and
 * a column with the title over a smaller, secondary-coloured detail line. The caller supplies the
 * text and the tap action; the row holds no state.
 */
package cast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cast2.TvIcon
import app.theme.Palette.Accent
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary

/** The cast sheet's rows that ask for a TV, drawn as its nearby-TV rows are. */
object CastRequestComposables {

    /** A TV to ask for: its [title] over the [detail] line, tapped to [onClick]. */
    @Composable @JvmStatic
    fun CastRequestRow(title: String, detail: String, onClick: () -> Unit) {
        // clickable comes before padding, so the tap area and ripple cover the padding as well as
        // the content.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services read only the title
            // and detail texts.
            Icon(TvIcon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Accent)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the icon and gap.
            Column(Modifier.weight(1f)) {
                Text(title, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text(detail, color = TextSecondary, fontSize = 12.sp)
            }
        }
    }
}
