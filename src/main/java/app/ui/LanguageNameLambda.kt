package app.ui

import java.util.Locale

/** A language code's name in [locale] ([LanguageSupport.displayName]), for lists of the languages joined into one line. */
class LanguageNameLambda(val locale: Locale, val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(code: Any?): CharSequence = LanguageSupport.displayName(code as String, locale)
}
