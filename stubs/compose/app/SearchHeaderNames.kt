// Bridge: the search header of ProfileSectionLambda (kind 2) names the unavailable show's text `message` and the app's
// fallback language `LanguageSupport.defaultLanguage()`: they are UnavailableShow.localizedName and app.ui.defaultLanguage.
package app.ui2

import app.data.UnavailableShow
import app.ui.LanguageSupport

fun UnavailableShow.message(language: String): String? = localizedName(language)

fun LanguageSupport.defaultLanguage(): String = app.ui.defaultLanguage()
