/*
 * Draws a button's row content by building a composable lambda and calling it directly with the
 * given Composer. The label switches between a progress spinner and the update-password string as
 * the loading state changes.
 */
package app.cast2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

/**
 * The label of a submit button that runs a request (kind 1: the new-password submit of the email
 * link dialog, OnboardingContent kind 0): a padded spinner while [loading] holds true, else the
 * update-password text, as updatePasswordButtonContent draws it.
 */
class LoadingButtonContent(private val loading: MutableState<*>, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The body reads loading.value cast to Boolean, so a holder of another type throws
        // ClassCastException when the label is drawn; the read also makes the label redraw when
        // the state changes.
        val content: @Composable () -> Unit = {
            if (loading.value as Boolean) {
                CircularProgressIndicator(modifier = Modifier.padding(4.dp))
            } else {
                Text(stringResource(R.string.update_password))
            }
        }
        // The composable is run in place with the Composer handed to invoke, with 0 for its
        // changed flags rather than the incoming value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
