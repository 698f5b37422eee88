/*
 * Draws one list row as a VideoInfoCard with its click handler, spacing rows by a 4 dp top padding
 * that the first row skips.
 */
package app.player

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Video

/** One row of the player's video list: the video's card, set 4 dp below the row above it (the first has none). */
@Composable
internal fun VideoListItem(video: Video, isFirst: Boolean, onClick: () -> Unit) {
    VideoInfoCard(video, onClick, Modifier.padding(top = if (isFirst) 0.dp else 4.dp))
}
