// Stands for kotlin.text's CharsKt.titlecase(Char, Locale), which the obfuscator merged into
// com.google.android.gms.internal.play_billing.j2 (D).
@file:Suppress("unused", "ClassName")

package com.google.android.gms.internal.play_billing

import java.util.Locale
import androidx.compose.ui.draw.alpha

object j2 {
    @JvmStatic fun D(char: Char, locale: Locale): String = char.titlecase(locale)
    /** Modifier.alpha(alpha) (androidx.compose.ui.draw.AlphaKt, merged into j2 too). */
    @JvmStatic fun f(modifier: androidx.compose.ui.Modifier, alpha: Float): androidx.compose.ui.Modifier =
        modifier.alpha(alpha)
    /** Image(bitmap, contentDescription = null, modifier, ...) (foundation ImageKt, merged into j2 too), lowered:
     *  $default 8 alignment, 16 contentScale, 32 alpha, 64 colorFilter, 128 filterQuality are all left as they are. */
    @JvmStatic fun b(bitmap: androidx.compose.ui.graphics.ImageBitmap, modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        val c: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.Image(bitmap, null, modifier) }
        @Suppress("UNCHECKED_CAST")
        (c as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
