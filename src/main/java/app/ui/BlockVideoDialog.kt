/*
 * Shows an AlertDialog whose title puts the video's title into a string resource, with both
 * buttons drawn by one BlockScreenLambda in the confirm slot. The two remembered flags last as
 * long as the dialog stays composed.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.Video
import com.synerel.bombom.R

/**
 * Asks before [video] is blocked: its buttons, Cancel and Block side by side (BlockScreenLambda kind 0), dismiss or
 * confirm it (the video alone, not its channel).
 */
@Composable
fun BlockVideoDialog(video: Video, onConfirm: (Video, Boolean) -> Unit, onDismiss: () -> Unit) {
    val wholeChannel = remember { mutableStateOf(false) }
    val doNotAsk = remember { mutableStateOf(false) }
    // onConfirm's flag is true only when the first value passed is exactly true; null or any other
    // value counts as false, and the second value is dropped.
    val onBlock: (Any?, Any?) -> Unit = { channel, _ -> onConfirm(video, channel == true) }
    // BlockScreenLambda is built anew each time the confirm slot composes and is called with the
    // current composer and 0; a null video title is formatted as an empty string.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            spacedCard(12.dp, Modifier.fillMaxWidth()) { BlockScreenLambda(onDismiss, onBlock, wholeChannel, doNotAsk, 0)(currentComposer, 0) }
        },
        title = { Text(stringResource(R.string.block_video_confirm_title, video.title.orEmpty())) },
    )
}
