/*
 * Holds the pinning guide as one composable dialog; the caller decides when to show it and
 * supplies all three outcomes as callbacks, so the dialog keeps no state of its own.
 */
package app.player

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.actions.CinemaContentLambda
import com.synerel.bombom.R

/** Cinema mode's dialogs. */
object CinemaModeUtils {
    /**
     * The pinning steps for [brand]'s phones (CinemaContentLambda kind 1), shown before the first lock (FourArgLambda kind 5
     * restarts it): its lock button runs [onLock], which locks and pins; Cancel runs [onCancel], a tap outside [onDismiss].
     */
    @Composable
    @JvmStatic
    fun showCinemaGuide(brand: OemBrand, onDismiss: () -> Unit, onLock: () -> Unit, onCancel: () -> Unit) {
        // The body's CinemaContentLambda is built once through remember and then reused by every
        // recomposition of the dialog, rather than rebuilt each time.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onLock) { Text(stringResource(R.string.cinema_mode_lock_button)) } },
            dismissButton = { TextButton(onCancel) { Text(stringResource(R.string.cancel)) } },
            text = { remember { CinemaContentLambda(1, brand) }() },
        )
    }
}
