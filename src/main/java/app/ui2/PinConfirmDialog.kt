/*
 * Chooses between the PIN-protected grant dialog and a plain OK/Cancel alert for the same message.
 * Neither branch hides itself, so the caller must stop showing this composable after onConfirm or
 * onDismiss.
 */
@file:JvmName("PinConfirmDialogKt")

package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.PrefsStore
import app.screentime.ScreenTimeGrantDialog

/**
 * A confirmation telling why ([message], a string resource): behind the parent PIN
 * ([ScreenTimeGrantDialog]) unless [requirePin] is false, when OK confirms at once.
 * ComposeRetryWrapper (kinds 0 to 3) is its restart lambda.
 */
@Composable
fun PinConfirmDialog(prefs: PrefsStore, message: Int, onConfirm: () -> Unit, onDismiss: () -> Unit, requirePin: Boolean = true) {
    if (requirePin) {
        ScreenTimeGrantDialog(prefs, message, onConfirm, onDismiss)
    } else {
        // Tapping outside the alert or pressing back calls onDismiss, the same as Cancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(text = stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) } },
            text = { Text(text = stringResource(message)) },
        )
    }
}
