/*
 * Renders one of three pieces of cinema content from a single composable function object that
 * takes an untyped argument, with kind choosing which. Kind 0 shows an OK button that dismisses
 * cinema mode. Kind 1 shows a scrolling list of PIN steps for a phone brand. Any other kind shows
 * a retry error. The two-argument invoke lets callers that hold only a composer and change flags
 * drive the same content.
 */
package app.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import androidx.compose.runtime.MutableIntState as BufferState
import app.player.CounterAction
import app.player.OemBrand
import androidx.compose.material3.TextButton
import app.ui2.RetryError

internal class CinemaContentLambda(
    private val kind: Int,
    private val arg: Any,
) : @Composable () -> Unit {
    /**
     * The form its callers invoke it in (rememberComposableLambda's block, a Function2 of composer and flags): the
     * Compose compiler gives a class that implements a composable function type no such bridge.
     */
    fun invoke(composer: Any?, changed: Any?): Any? {
        // At runtime a parameterless composable lambda takes the composer and the change flags as
        // its two arguments, so wrapping the composable invoke and casting it lets those values
        // pass straight through.
        val body: @Composable () -> Unit = { invoke() }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer as androidx.compose.runtime.Composer, changed as Int)
        return Unit
    }

    @Composable
    override fun invoke() {
        // arg must be the type its kind casts to: GartaniaApplication for 0, OemBrand for 1 and an
        // int state otherwise, or the cast throws.
        when (kind) {
            0 -> {
                val application = arg as GartaniaApplication
                // The button calls dismissCinema on the application's player, and its label is the
                // platform's own OK string.
                TextButton(onClick = { application.player.dismissCinema() }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
            1 -> {
                val oem = arg as OemBrand
                // The column scrolls so long step text stays reachable; all three texts share a
                // 14sp size and a 19sp line height.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.cinema_pin_steps_body),
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    // This is the only brand-specific line, read from the OemBrand's string
                    // resource and set semi-bold between the shared body and search texts.
                    Text(
                        stringResource(oem.brandStepRes),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.cinema_pin_steps_search),
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                    )
                }
            }
            else -> {
                val state = arg as BufferState
                // remember keeps one CounterAction for the composition, so each recomposition
                // hands RetryError the same callback.
                val onRetry = remember { CounterAction(6, state) }
                RetryError(onRetry as () -> Unit)
            }
        }
    }
}
