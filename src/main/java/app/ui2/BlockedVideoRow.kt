/*
 * Draws one blocked entry as a row: an optional thumbnail, a one-line title, the blocked time when
 * one is given, and a close button that calls onUnblock. The whole row is dimmed while its unblock
 * is pending.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.BlockedVideoItem
import app.images.RemoteImage
import app.theme.Palette

/**
 * One row of the blocked list (ItemLambda kind 1, MixedActionHandler kind 2): the blocked video's
 * thumbnail and title (a channel block shows the channel's key), when it was blocked ([blockedAt],
 * already formatted), and the unblock button, which is off while the item's unblock is [pending].
 */
@Composable
fun BlockedVideoRow(item: BlockedVideoItem, pending: Boolean, onUnblock: () -> Unit, blockedAt: String) {
    // A channel-scope block shows channelKey as it is. Otherwise a blank or missing video title
    // falls back to videoId; for example, a title of "  " shows the videoId.
    val title = if (item.scope == "channel") {
        item.channelKey
    } else {
        item.video?.title?.ifBlank { null } ?: item.videoId
    }
    // Alpha 0.55 dims the whole row, button included, while the unblock is pending.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (pending) 0.55f else 1.0f)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (item.video?.thumbnailUrl != null) {
            // The image is 64 by 36 dp, a 16:9 frame with 6 dp corners. With no URL there is no
            // image, and the title column starts at the row's edge.
            RemoteImage(item.video.thumbnailUrl, null, Modifier.size(64.dp, 36.dp).clip(RoundedCornerShape(6.dp)))
        }
        Column(modifier = Modifier.weight(1f)) {
            // title can be null when channelKey or videoId is null, so orEmpty draws an empty line
            // instead of failing.
            Text(
                text = title.orEmpty(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = Palette.TextPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (blockedAt.isNotEmpty()) {
                Text(text = blockedAt, fontSize = 12.sp, color = Palette.TextSecondary, maxLines = 1)
            }
        }
        // Turning the button off while pending keeps a second tap from starting another unblock of
        // the same item.
        IconButton(onClick = onUnblock, enabled = !pending) {
            Icon(Icons.Filled.Close, null, tint = Palette.TextSecondary)
        }
    }
}
