// Bridge: the genre screen's VideoActionsSheet call, under its callers' name and argument names, is the sheet of
// app/ui/VideoActionsSheet.kt (its content lambda) in a modal bottom sheet; [source] is the surface its copied link
// is reported from.
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.data.Video
import app.theme.Palette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoActionsSheet(video: Video, isFavorite: Boolean, source: String, onToggleFavorite: () -> Unit, onBlock: () -> Unit, onDismiss: () -> Unit) {
    val sheet = VideoActionsSheet(isFavorite, onToggleFavorite, onDismiss, LocalContext.current, video, source, onBlock)
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Palette.surface) { sheet(this, currentComposer, 0) }
}
