/*
 * Composes the no-results fallback of a search: a message above a column of video cards, each
 * passing its Video on when tapped. It renders into the caller's composition by invoking the
 * content with the composer and change mask passed in.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Video

/**
 * The fallback under a search that found no videos (BlockScreenLambda kind 1): the message, then the
 * other videos offered, each a video card that a tap opens. In the lowered form its caller calls it.
 */
fun SearchFallbackVideos(message: String, videos: List<Any?>, onVideoClick: (Any?) -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column {
            Text(message, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            // Non-Video items are dropped before indexing, so [v1, "x", v2] gives cards with
            // indices 0 and 1.
            videos.filterIsInstance<Video>().forEachIndexed { index, video ->
                VideoCardComposables.VideoCard(video, { onVideoClick(video) }, false, null, null, null, null, false, false, Modifier, index)
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
