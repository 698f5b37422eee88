/*
 * Holds two composable lambdas that are created once and shared. Each resolves its string when
 * composed, so a language change shows the new text.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/** The PIN form's fixed texts (ProfileSectionLambda kind 0): the wrong PIN's supporting text and the cancel button's label. */
object PinDialogParts {
    val wrongPinText: @Composable () -> Unit = { Text(stringResource(R.string.parent_pin_mismatch)) }
    val cancelText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
