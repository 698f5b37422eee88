/*
 * Keeps each page text as a ready-made composable value built once at class load; @JvmField makes
 * every one a plain static field, so Java token classes read them directly instead of calling
 * composable functions.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui2.IntroContent
import com.synerel.bombom.R

/**
 * The cinema-mode pages' texts as the composable lambdas the token classes (PlayerTokens, SecondaryTokens) wrap, beside
 * the button contents of [DialogButtonContent]: the intro's and the pinning steps' titles, the intro's body with the
 * pinning paragraph (Android) or without, the unlock hint and the close button.
 */
object CinemaPageContent {
    @JvmField val introTitle: @Composable () -> Unit = { Text(stringResource(R.string.cinema_mode_lock_button)) }
    @JvmField val pinStepsTitle: @Composable () -> Unit = { Text(stringResource(R.string.cinema_mode_pinning_toggle)) }
    /**
     * Both pin-step variants render IntroContent kind 1 and differ only in the boolean; a new
     * IntroContent is built on every composition.
     */
    @JvmField val enablePinSteps: @Composable () -> Unit = { IntroContent(1, true)() }
    @JvmField val disablePinSteps: @Composable () -> Unit = { IntroContent(1, false)() }
    @JvmField val hintBar: @Composable () -> Unit = { Text(stringResource(R.string.cinema_mode_unlock_hint)) }
    /**
     * A RowScope extension, so it sits directly in a button's row content; its icon description
     * reuses the done string.
     */
    @JvmField val closeButton: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.done)) }
}
