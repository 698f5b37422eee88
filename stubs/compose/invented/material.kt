// Stands for androidx.compose.material3 under the invented package `material` of the compiled code:
// TextComposables.text and Text are material3 Text in its lowered form (see t0.b7_2.b).
@file:Suppress("unused")

package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

object TextComposables {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = t0.b7_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = t0.b7_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

/**
 * material3 Button in its lowered form as the Java files call it (`material.Buttons.button`): onClick, modifier,
 * enabled, shape, colors, elevation and content (the border, contentPadding and interactionSource the app's build
 * dropped are their defaults), then composer, $changed and $default. Bits of $default that are set take the real
 * Button's defaults.
 */
object Buttons {
    @JvmStatic fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        fun d(bit: Int) = default and (1 shl bit) != 0
        @Suppress("UNCHECKED_CAST")
        // A ComposableLambda (rememberComposableLambda) counts as a two-argument function to Kotlin's cast: called by hand.
        val rowContent = (content as? androidx.compose.runtime.internal.ComposableLambda)
            ?.let { l -> { s: androidx.compose.foundation.layout.RowScope, c: Composer, i: Int -> l.invoke(s, c, i); Unit } }
            ?: content as (androidx.compose.foundation.layout.RowScope, Composer, Int) -> Unit
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material3.Button(
                onClick,
                if (d(1)) Modifier else modifier ?: Modifier,
                if (d(2)) true else enabled,
                if (d(3) || shape == null) androidx.compose.material3.ButtonDefaults.shape else shape,
                if (d(4) || colors == null) androidx.compose.material3.ButtonDefaults.buttonColors() else colors,
                if (d(5)) androidx.compose.material3.ButtonDefaults.buttonElevation() else elevation,
                null,
                androidx.compose.material3.ButtonDefaults.ContentPadding,
                null,
            ) { rowContent(this, androidx.compose.runtime.currentComposer, 0) }
        }
        // Only the force bit of $changed applies to the lambda's own group; the rest describe Button's parameters.
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
