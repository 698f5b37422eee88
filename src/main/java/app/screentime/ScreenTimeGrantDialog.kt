/*
 * A two-step confirmation in one spot. First an alert shows the reason; after OK, the parent PIN
 * gate takes its place. Cancelling either step goes to onDismiss.
 */
package app.screentime

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.data.PrefsStore
import app.ui2.ParentPinGate
import com.synerel.bombom.GartaniaApplication

/**
 * The parent's confirmation before more screen time is given: tells why ([reason], a string resource),
 * then asks for the parent PIN ([ParentPinGate]); [onConfirm] runs once it is passed.
 */
@Composable
fun ScreenTimeGrantDialog(prefs: PrefsStore, reason: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // This flag is remembered across recompositions but not across leaving composition, so
    // reopening the dialog starts at the alert again.
    var pinOpen by remember { mutableStateOf(false) }
    if (pinOpen) {
        // The cast throws ClassCastException if the application object is not GartaniaApplication.
        val tracker = (LocalContext.current.applicationContext as GartaniaApplication).analytics
        // pinOpen is never set back to false here, so once the gate opens the alert stays hidden
        // until the caller removes this dialog.
        ParentPinGate.ShowPinGate(prefs, tracker, "screen_time_override", { onConfirm() }, onDismiss)
    } else {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { pinOpen = true }) { Text(text = stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) } },
            text = { Text(text = stringResource(reason)) },
        )
    }
}
