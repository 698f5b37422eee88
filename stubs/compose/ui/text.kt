// Stands for androidx.compose.ui.text.TextStyle's constructor and copy in their compiled forms with the
// $default mask (the parameters past fontWeight the compiled code passes as placeholders): TextStyle(color,
// fontSize, fontWeight, ..., default) bits 1 color, 2 fontSize, 4 fontWeight; TextStyle.copy(style, color,
// fontSize, fontWeight, ..., default) the same bits, colours and text units packed.
@file:JvmName("LoweredTextStyleKt")
@file:Suppress("unused", "UNUSED_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * letterSpacing, textAlign and lineHeight are dropped and stay unspecified, unlike in the library.
 */
fun TextStyle(color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long, default: Int): TextStyle =
    TextStyle(
        color = if (default and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (default and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
        fontWeight = if (default and 4 != 0) null else fontWeight,
    )

/**
 * fontStyle, letterSpacing, lineHeight and textAlign are dropped; style's values stay.
 */
fun TextStyle.Companion.copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?,
    letterSpacing: Long, lineHeight: Long, textAlign: Any?, default: Int): TextStyle =
    style.copy(
        color = if (default and 1 != 0) style.color else Color(color.toULong()),
        fontSize = if (default and 2 != 0) style.fontSize else TextUnit(fontSize),
        fontWeight = if (default and 4 != 0) style.fontWeight else fontWeight,
    )
