/*
 * Draws a watched-video card's content as a row: an optional thumbnail, then a column with the
 * title, the channel and a line giving the watch time and count. The invoke adapter lets the card
 * store this object as its content lambda. On each call it builds a composable that calls
 * WatchedVideoCard and runs it with the composer it was given.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ApiClient
import app.data.Video
import app.data.WatchListVideoItem
import app.images.RemoteImage
import app.theme.Palette
import app.util.DateFormatting
import kotlinx.coroutines.CoroutineScope

/**
 * What a watched-video card (ItemLambda kind 2) holds inside its surface, as the composable lambda the
 * card remembers: the video's thumbnail, title and channel, and when it was last watched (in
 * [languageTag]'s date format) with the watch count. The card hands it the scope, the ApiClient and
 * the two states its ListUpdater (type 1) works with; nothing in the content uses them.
 */
class WatchedVideoCardContent(
    private val video: Video?,
    private val item: WatchListVideoItem,
    private val languageTag: String?,
    private val scope: CoroutineScope?,
    private val api: ApiClient?,
    private val first: MutableState<*>?,
    private val second: MutableState<*>?,
) : (Composer, Int) -> Unit {
    /**
     * A fresh composable lambda is made on every call and invoked through its (Composer, Int)
     * form; it receives 0 as its changed flags, not the incoming value.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { WatchedVideoCard(video, item, languageTag) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * Builds the card from whatever video data is present. The title falls back to the item's id, and
 * the thumbnail and channel line are left out when they are null.
 */
@Composable
fun WatchedVideoCard(video: Video?, item: WatchListVideoItem, languageTag: String?) {
    // The watch time is parsed and then formatted for languageTag; an empty result drops it from
    // the last line.
    val watchedAt = DateFormatting.formatTime(languageTag, DateFormatting.parseTime(item.watchedAt))
    Row(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        horizontalArrangement = spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail is 96 by 54 dp, a 16:9 frame, with 8 dp rounded corners. With no URL there
        // is no image, and the text column takes the space.
        if (video?.thumbnailUrl != null) {
            RemoteImage(video.thumbnailUrl, null, Modifier.size(96.dp, 54.dp).clip(RoundedCornerShape(8.dp)))
        }
        // weight(1f) gives the text column the width left over after the thumbnail and the 10 dp
        // spacing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = video?.title ?: item.videoId.orEmpty(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = Palette.TextPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            video?.channelName?.let { Text(it, fontSize = 12.sp, color = Palette.TextSecondary, maxLines = 1) }
            // For example, a formatted time and a watchCount of 3 give "time · 3×". A count of 1
            // adds nothing, and with no time as well the list is empty, so the line is not drawn.
            val watched = listOfNotNull(watchedAt.ifEmpty { null }, if (item.watchCount > 1) "${item.watchCount}×" else null)
            if (watched.isNotEmpty()) {
                Text(watched.joinToString(" · "), fontSize = 12.sp, color = Palette.TextSecondary, maxLines = 1)
            }
        }
    }
}
