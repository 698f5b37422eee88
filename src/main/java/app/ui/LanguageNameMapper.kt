/*
 * Turns a language tag or name into display text for the given locale. Kind 3 resolves the value
 * as a tag and passes the name's first character through j2.D. Every other kind, including the 0
 * and 1 that LanguageSupport passes in, goes to LanguageSupport.displayName.
 */
package app.ui

import com.google.android.gms.internal.play_billing.j2
import java.util.Locale

class LanguageNameMapper(
    private val locale: Locale,
    private val kind: Int
) : (String) -> String {
    override fun invoke(value: String): String =
        when (kind) {
            3 -> {
                val languageLocale = Locale.forLanguageTag(value)
                var displayLanguage: String? = languageLocale.getDisplayLanguage(locale)
                // A blank name, or one equal to the input, means the tag was not known: "xx" comes
                // back as "xx".
                if (displayLanguage!!.isBlank() || displayLanguage.equals(value, ignoreCase = true)) displayLanguage = null
                if (displayLanguage != null) {
                    if (displayLanguage.length > 0) {
                        val firstChar = j2.D(displayLanguage[0], locale).toString()
                        val rest = displayLanguage.substring(1)
                        displayLanguage = firstChar + rest
                    }
                    displayLanguage
                } else value.uppercase(locale)
            }

            else -> LanguageSupport.displayName(value, locale)
        }
}
