// Bridge: the genre screen's ParentPinDialog is the app's PinConfirmDialog (app.ui2), the reason shown behind the
// parent PIN, under its callers' name and argument names.
package app.parental

import androidx.compose.runtime.Composable
import app.data.PrefsStore
import app.ui2.PinConfirmDialog

@Composable
fun ParentPinDialog(settings: PrefsStore, reason: Int, onSuccess: () -> Unit, onDismiss: () -> Unit) =
    PinConfirmDialog(settings, reason, onSuccess, onDismiss)
