// Stands for kotlin.text's CharsKt.titlecase(Char, Locale), which the obfuscator merged into
// com.google.android.gms.internal.play_billing.j2 (D).
@file:Suppress("unused", "ClassName")

package com.google.android.gms.internal.play_billing

import java.util.Locale

object j2 {
    @JvmStatic fun D(char: Char, locale: Locale): String = char.titlecase(locale)
}
