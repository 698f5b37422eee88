/*
 * Provides the onboarding's language button and app-language row as functions that take a Composer
 * and flag ints from their caller and run their composable content in that composer. The button's
 * text colour follows an order of precedence: a colour passed in, then the highlight while nothing
 * is chosen, then the surrounding content colour. The row draws nothing for a null message, and
 * its tap target carries a test tag.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import app.ui.LanguageSupport
import com.synerel.bombom.R

/**
 * The onboarding video-language button and the app-language row under it (OnboardingContent kind 2),
 * called in their lowered form with the composer and the $changed / $default ints.
 */
object OnboardingWidgets {

    /** The button showing the chosen languages ([label]); while nothing is chosen ([highlighted]) its text takes the
     *  highlight colour. [color] packs the text colour, $default bit 8 leaves it to that choice. */
    @JvmStatic
    fun languageButton(label: String, onClick: () -> Unit, highlighted: Boolean, color: Long, composer: Composer, changed: Int,
            default: Int) {
        val content: @Composable () -> Unit = {
            val textColor = when {
                // A clear bit 8 in default means a colour was passed, and it wins; with default 8,
                // highlighted true gives the highlight and highlighted false gives
                // LocalContentColor.
                default and 8 == 0 -> Color(color.toULong())
                highlighted -> Palette.highlight
                else -> LocalContentColor.current
            }
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                Text(label, color = textColor, fontSize = 15.sp, modifier = Modifier.weight(1f))
                // The chevron takes the same colour as the label, so the two always change
                // together.
                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = textColor)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The app-language row under the button: its label, then the language [message] names (the app language's
     *  code) with a chevron; a tap runs [onDismiss] (MessageDismiss, which opens the app-language picker). Nothing is
     *  drawn while [message] is null. */
    @JvmStatic
    fun messageBanner(message: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (message != null) {
                Text(stringResource(R.string.app_language), color = Palette.muted, fontSize = 13.sp,
                        modifier = Modifier.padding(top = 8.dp))
                Row(Modifier.fillMaxWidth().clickable(onClick = onDismiss).testTag("onboarding.appLanguage")
                        .padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The code is shown as its language name, in the default content colour,
                    // unlike the button text.
                    Text(LanguageSupport.displayNameComposable(message), fontSize = 15.sp, modifier = Modifier.weight(1f))
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
