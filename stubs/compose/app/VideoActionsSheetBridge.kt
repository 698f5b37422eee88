// Bridge: the genre screen's VideoActionsSheet call is ScreenComponents.ItemActionsSheet, the video's actions sheet,
// under its callers' name and argument names; the copied link is the video's YouTube page.
package app.ui

import androidx.compose.runtime.Composable
import app.data.Video

@Composable
fun VideoActionsSheet(video: Video, isFavorite: Boolean, source: String, onToggleFavorite: () -> Unit, onBlock: () -> Unit, onDismiss: () -> Unit) =
    ScreenComponents.ItemActionsSheet(video, isFavorite, "https://www.youtube.com/watch?v=${video.id}", onToggleFavorite, onDismiss, onBlock)
