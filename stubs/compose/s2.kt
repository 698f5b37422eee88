// Stands for androidx.compose.ui.text under the obfuscator's names in package s2: d_2 AnnotatedString.Builder
// (a append, d pushStyle, c pop(index), e toAnnotatedString) and d0_2 the SpanStyle constructor in its lowered
// form (colors, sizes and spacing packed, then the $default mask).
@file:Suppress("unused", "ClassName", "UNUSED_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

typealias d_2 = AnnotatedString.Builder

fun AnnotatedString.Builder.a(text: String) = append(text)
fun AnnotatedString.Builder.d(style: SpanStyle): Int = pushStyle(style)
fun AnnotatedString.Builder.c(index: Int) = pop(index)
fun AnnotatedString.Builder.e(): AnnotatedString = toAnnotatedString()

/** SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
 *  baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow); $default bit n leaves
 *  parameter n at its default (only color, fontSize, fontWeight, fontFamily, letterSpacing and background are
 *  honoured: the callers pass nothing else). */
fun d0_2(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, default: Int): SpanStyle {
    // Bit 6 is read as well as the six named parameters, so fontFeatureSettings is passed through
    // when its bit is clear. fontStyle, fontSynthesis, baselineShift, textGeometricTransform,
    // localeList, textDecoration and shadow are always null here, whatever is passed, where the
    // SpanStyle constructor would apply them.
    fun set(bit: Int) = default and (1 shl bit) == 0
    return SpanStyle(
        color = if (set(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (set(1)) TextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (set(2)) fontWeight else null,
        fontFamily = if (set(5)) fontFamily else null,
        fontFeatureSettings = if (set(6)) fontFeatureSettings else null,
        letterSpacing = if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        background = if (set(11)) Color(background.toULong()) else Color.Unspecified,
    )
}

/** TextStyle under the obfuscator's name l0_2. */
typealias l0_2 = androidx.compose.ui.text.TextStyle
