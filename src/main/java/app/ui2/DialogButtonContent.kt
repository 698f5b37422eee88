package app.ui2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/**
 * A dialog button by [kind]; kind 3 (the screen-time grant dialog's dismiss button) is "Cancel", calling [onClick]. A
 * composable lambda: the dialog invokes its slots as compiled composable functions.
 */
fun DialogButtonContent(onClick: () -> Unit, kind: Int): @Composable () -> Unit = {
    TextButton(onClick = onClick) { Text(stringResource(R.string.cancel)) }
}
