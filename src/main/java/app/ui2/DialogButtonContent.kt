package app.ui2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/** A dialog button by [kind]; kind 3 (the screen-time grant dialog's dismiss button) is "Cancel", calling [onClick]. */
class DialogButtonContent(
    private val onClick: () -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = onClick) { Text(stringResource(R.string.cancel)) }
    }
}
