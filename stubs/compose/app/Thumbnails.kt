// Bridge: the player's info card takes its thumbnail and its tag from app.thumbnails: VideoCardComposables'
// VideoThumbnail and the videoTag modifier.
package app.thumbnails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.VideoCardComposables
import app.ui.videoTag

@Composable
fun VideoThumbnail(url: String?, videoId: String?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
    VideoCardComposables.VideoThumbnail(url, videoId, contentDescription, modifier, contentScale)

fun Modifier.trackedIn(videoId: String?, source: String): Modifier = videoTag(videoId, source)
