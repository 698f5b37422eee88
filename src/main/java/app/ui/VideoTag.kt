package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Tags a video's thumbnail with the video, the place it is shown ([source]) and, in a grid, its
 * position: "source:videoId" or "source:videoId:index".
 */
fun Modifier.thumbnailSource(videoId: String?, source: String, index: Int?): Modifier =
    testTag(if (index != null) "$source:$videoId:$index" else "$source:$videoId")

/** [thumbnailSource] of a thumbnail outside a grid, as the player rail shows them. */
fun Modifier.videoTag(videoId: String?, source: String): Modifier = thumbnailSource(videoId, source, null)
