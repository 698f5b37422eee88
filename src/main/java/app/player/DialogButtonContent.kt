/*
 * Supplies the inner content of several dialog and player buttons as row content chosen by an
 * enum. ButtonContent.Content switches on a ContentKind and emits a string-resource label, with a
 * leading icon for two kinds. DialogButtonContent wraps each kind in a stored lambda with a
 * RowScope receiver, so callers can pass it anywhere a button content block is expected. Each
 * lambda only forwards its own kind and receiver, so all layout decisions live in the single when
 * expression.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import t0.h
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R

/**
 * Holds the one composable that turns a ContentKind into button content, together with the enum of
 * kinds it accepts.
 */
object ButtonContent {
    @Composable
    fun Content(
            kind: ContentKind,
            scope: RowScope,
    ) {
        // with(scope) makes the caller's RowScope the receiver, so the content is built inside the
        // button's row.
        with(scope) {
            when (kind) {
                // This kind and CINEMA_LOCK_ALT_BUTTON render the same cinema_mode_lock_button
                // string with default styling.
                ContentKind.CINEMA_LOCK_TEXT_BUTTON
                ->Text(stringResource(R.string.cinema_mode_lock_button))
                ContentKind.CANCEL_BUTTON -> Text(
                    text = stringResource(R.string.cancel)
                )
                ContentKind.CINEMA_LOCK_ALT_BUTTON -> Text(
                    text = stringResource(R.string.cinema_mode_lock_button)
                )
                ContentKind.CINEMA_PIN_STEPS_BUTTON -> Text(
                    text = stringResource(R.string.cinema_pin_steps_settings)
                )
                // The 18.dp icon has a null content description, so the text after it is the only
                // label. The 6.dp Spacer separates the icon from the 15.sp text.
                ContentKind.SIGN_IN_BUTTON -> {
                    Icon(
                        imageVector = Icons.Filled.AccountCircle,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = stringResource(R.string.embed_blocked_sign_in),
                        fontSize = 15.sp,
                        fontWeight = w2.j_2.j
                    )
                }
                // Uses the default font size and weight, with the text style read from the
                // composition local t0.h7_2.a.
                ContentKind.GOODNIGHT_BUTTON
                ->Text(stringResource(R.string.wind_down_goodnight_button), style = t0.h7_2.a.current.h)
                // The color is the packed value returned by p1.s_2.c(0.65f, p1.s_2.d), converted
                // to ULong and passed to the Color(ULong) constructor.
                ContentKind.SCREEN_TIME_OVERRIDE_BUTTON -> Text(
                    text = stringResource(R.string.screen_time_parent_override),
                    color = androidx.compose.ui.graphics.Color(p1.s_2.c(0.65f, p1.s_2.d).toULong()),
                    style = t0.h7_2.a.current.labelLarge
                )
                // Here the 6.dp gap comes from start padding on the Text rather than a Spacer, and
                // the smaller 16.dp icon matches the 13.sp label.
                ContentKind.PLAYBACK_RECOVERY_HELP_BUTTON -> {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = stringResource(R.string.playback_recovery_help),
                        modifier = Modifier.padding(start = 6.dp),
                        fontSize = 13.sp,
                        fontWeight = w2.j_2.j,
                        textAlign = TextAlign.Center
                    )
                }
                else -> Text(stringResource(R.string.done), fontSize = 16.sp, fontWeight = w2.j_2.j)
            }
        }
    }
    /**
     * DONE_BUTTON has no branch of its own and falls to the else case. That case also renders any
     * kind added later without a matching branch.
     */
    enum class ContentKind {
       CINEMA_LOCK_TEXT_BUTTON,
       CANCEL_BUTTON,
       CINEMA_LOCK_ALT_BUTTON,
       CINEMA_PIN_STEPS_BUTTON,
       SIGN_IN_BUTTON,
       GOODNIGHT_BUTTON,
       SCREEN_TIME_OVERRIDE_BUTTON,
       PLAYBACK_RECOVERY_HELP_BUTTON,
       DONE_BUTTON,
     }

    }

/**
 * The button contents as the composable lambdas the token classes (AuxTokens, PlayerTokens,
 * SecondaryTokens) wrap, one for each ContentKind.
 */
object DialogButtonContent {
    /**
     * The lambdas are created once when the object is initialized, so every caller shares the same
     * instances.
     */
    @JvmField val cinemaLockTextButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.CINEMA_LOCK_TEXT_BUTTON, this) }
    @JvmField val cancelButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.CANCEL_BUTTON, this) }
    @JvmField val cinemaLockAltButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.CINEMA_LOCK_ALT_BUTTON, this) }
    @JvmField val cinemaPinStepsButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.CINEMA_PIN_STEPS_BUTTON, this) }
    @JvmField val signInButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.SIGN_IN_BUTTON, this) }
    @JvmField val goodnightButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.GOODNIGHT_BUTTON, this) }
    @JvmField val screenTimeOverrideButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.SCREEN_TIME_OVERRIDE_BUTTON, this) }
    @JvmField val playbackRecoveryHelpButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.PLAYBACK_RECOVERY_HELP_BUTTON, this) }
    /**
     * Passes DONE_BUTTON, which reaches the else branch and shows the done string at 16.sp.
     */
    @JvmField val doneButton: @Composable RowScope.() -> Unit = { ButtonContent.Content(ButtonContent.ContentKind.DONE_BUTTON, this) }
}
