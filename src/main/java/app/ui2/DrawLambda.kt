/*
 * Keeps the screen-time grant dialog's fixed slot contents as composable lambdas in one object, so
 * each is created once and the same instance is passed on every recomposition; the title and the
 * grant labels read their strings when drawn.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.synerel.bombom.R

/** The fixed slots of the screen-time grant dialog (ScreenTimeUi.ScreenTimeGrantDialog, ScreenTimeGrantContent). */
object DrawLambda {
    /** The dialog's confirm slot is empty: the grant buttons in its text do the granting. */
    val confirmButtonContent: @Composable () -> Unit = {}

    val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.screen_time_grant_title)) }

    /** The custom grant's label, in the emphasized weight that sets it apart from the rest-of-day option. */
    val grantCustomButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.screen_time_grant_add), fontWeight = FontWeight.SemiBold)
    }

    /**
     * The same label form as the custom grant, in the default weight.
     */
    val grantRestOfDayButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.screen_time_grant_rest_of_day))
    }
}
