// Stands for kotlin.text's StringsKt and CharsKt under the obfuscator's names: ac.s_2 (D0 isBlank,
// W0 take, Q0 startsWith(char)) and com.google.android.gms.internal.play_billing.j2.D (Char.titlecase(locale)).
@file:Suppress("unused", "ClassName")

package ac

object s_2 {
    @JvmStatic fun D0(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun W0(n: Int, text: String): String = text.take(n)
    @JvmStatic fun Q0(text: CharSequence, char: Char): Boolean = text.startsWith(char)
    /** D0 on a nullable text: isNullOrBlank(). */
    @JvmStatic @JvmName("D0OrNull") fun D0(text: CharSequence?): Boolean = text.isNullOrBlank()
}
