/*
 * Draws an activity bar chart and an optional late-night note into the caller's column. Content is
 * an extension on ColumnScope, so the bar row and the note stack vertically inside whatever Column
 * calls it. Each bar's height comes from its count relative to maxCount, and colour and label
 * weight mark the bar equal to maxCount.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NightlightRound
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette as PaletteColors
import com.synerel.bombom.R

/**
 * Row of activity bars, one per labelled count, scaled against
 * [maxCount]; the highest bar is highlighted. Below it a late-night
 * note is shown when [lateNightCount] is at least 10.
 */
internal class ReportSectionContent(
        private val lateNightCount: Int,
        private val maxCount: Int,
        private val bars: List<Pair<String, Int>>,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(modifier = Modifier.fillMaxWidth().height(70.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Bottom) {
            // Each pair is label then count; the equal weights below give every bar the same
            // width.
            bars.forEach { labelPixels ->
                    val widthDp = labelPixels.second == maxCount && labelPixels.second > 0 // highest bar
                    // For example, with maxCount 20 a count of 5 gives 11dp, 1 gives 2.2 raised to
                    // 8, 20 gives 44, and 0 takes the 4dp stub before any division.
                    val heightDp = if (labelPixels.second == 0) 4f else (labelPixels.second * 44f / maxCount).coerceAtLeast(8f)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Only the highlighted bars get the full accent; the others get it at 30% alpha.
                Box(modifier = Modifier.fillMaxWidth().height(heightDp.dp).clip(RoundedCornerShape(6.dp)).background(if (widthDp) PaletteColors.Accent else PaletteColors.Accent.copy(alpha = 0.3f)))
                    Text(labelPixels.first, color = if (widthDp) PaletteColors.Accent else PaletteColors.TextSecondary, fontSize = 11.sp, fontWeight = if (widthDp) FontWeight.Bold else FontWeight.Normal, maxLines = 1)
                }
            }
        }
        // The threshold is inclusive: 10 shows the note, 9 does not.
        if (lateNightCount >= 10) {
            Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp).clip(RoundedCornerShape(12.dp)).background(PaletteColors.SurfaceMuted).padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // The null contentDescription leaves the moon icon out of accessibility, since the
                // text beside it carries the meaning.
                Icon(Icons.Outlined.NightlightRound, contentDescription = null, tint = PaletteColors.TextMuted, modifier = Modifier.size(16.dp))
                // lateNightCount fills the string resource's format argument.
                Text(stringResource(R.string.activity_late_night_note, lateNightCount), color = PaletteColors.TextMuted, fontSize = 12.sp, fontWeight = FontWeight.Normal)
            }
        }
    }
}
