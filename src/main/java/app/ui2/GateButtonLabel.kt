/*
 * Draws a single text, the parent PIN entry title, as a button's content.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/** The label of the button that opens the parent gate (ParentChannelsContent kind 2), as home's lock names it. */
@Composable
fun GateButtonLabel() {
    Text(stringResource(R.string.parent_pin_enter_title))
}
