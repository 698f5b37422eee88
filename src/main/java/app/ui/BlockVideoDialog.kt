package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.Video
import com.synerel.bombom.R

/** Asks before [video] is blocked: its button confirms it (the video alone, not its channel), Cancel dismisses. */
@Composable
fun BlockVideoDialog(video: Video, onConfirm: (Video, Boolean) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(video, false) }) { Text(stringResource(R.string.block_video)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.block_video_confirm_title, video.title.orEmpty())) },
    )
}
