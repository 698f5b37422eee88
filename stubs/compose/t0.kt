// Stands for androidx.compose.material3 under the obfuscator's names in package t0: b7_2.b is
// material3 Text(String, ...) in its lowered form (the app's build dropped fontStyle and onTextLayout;
// the $default bits still count all 17 parameters); c1_2.a LocalColorScheme... see each member.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t0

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

object b7_2 {
    /** material3 Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
     *  textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style), lowered. */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val c: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text,
                if (set(1)) modifier ?: Modifier else Modifier,
                if (set(2)) Color(color.toULong()) else Color.Unspecified,
                if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                null,
                if (set(5)) fontWeight else null,
                if (set(6)) fontFamily else null,
                if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                if (set(8)) textDecoration else null,
                if (set(9)) textAlign else null,
                if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                if (set(11)) TextOverflow(overflow) else TextOverflow.Clip,
                if (set(12)) softWrap else true,
                if (set(13)) maxLines else Int.MAX_VALUE,
                if (set(14)) minLines else 1,
                null,
                if (set(16) && style != null) style else androidx.compose.material3.LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
}
