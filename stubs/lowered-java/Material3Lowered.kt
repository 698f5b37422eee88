// Stands for androidx.compose.material3.Text in its compiled ("lowered") form, as the Java files call it
// (the obfuscator's `t0.b7_2.b`): the parameters of the real Text less fontStyle and onTextLayout, then
// composer, $changed, $changed1 and $default. Bits of $default that are set take the real Text's defaults.
@file:JvmName("Material3Lowered")

package lowered

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@JvmName("Text")
fun loweredText(
    text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
) {
    fun d(bit: Int) = default and (1 shl bit) != 0
    // A null modifier or style takes its default even when its $default bit is clear; in the real
    // Text both parameters are non-null types.
    val c: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text,
            if (d(1)) Modifier else modifier ?: Modifier,
            if (d(2)) Color.Unspecified else color,
            if (d(3)) TextUnit.Unspecified else fontSize,
            null,
            if (d(5)) null else fontWeight,
            if (d(6)) null else fontFamily,
            if (d(7)) TextUnit.Unspecified else letterSpacing,
            if (d(8)) null else textDecoration,
            if (d(9)) null else textAlign,
            if (d(10)) TextUnit.Unspecified else lineHeight,
            if (d(11)) TextOverflow.Clip else overflow,
            if (d(12)) true else softWrap,
            if (d(13)) Int.MAX_VALUE else maxLines,
            if (d(14)) 1 else minLines,
            null,
            if (d(16) || style == null) LocalTextStyle.current else style,
        )
    }
    // Only the force bit of $changed applies to the lambda's own group; the rest describe Text's parameters.
    @Suppress("UNCHECKED_CAST")
    (c as (Composer, Int) -> Unit)(composer, changed and 1)
}

// The boxed TextAlign that the Java files build from its Int value (the values run Left = 1 to End = 6).
@JvmName("textAlign")
fun textAlign(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }
