/*
 * Holds the app's fixed set of 20 languages and converts user text to codes. It also builds
 * display names, picks the system language and orders language lists. Codes resolve through
 * toLanguageCode, or the same lookup inside displayName, before any naming or sorting. Both
 * sorting methods take the system language from systemLanguageCode and the country from
 * AccountHelper. They pass these to sortedLanguagesFor and then map the ordered codes back to
 * entries.
 */
package app.ui

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.account.AccountHelper
import com.google.android.gms.internal.play_billing.j2
import java.text.Collator
import java.util.Locale

object LanguageSupport {

    /**
     * Each pair is a code and that language's own name; list order is the input order for sorting.
     */
    val languages: List<Pair<String, String>> = listOf(
        "ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
        "kk" to "\u049a\u0430\u0437\u0430\u049b\u0448\u0430",
        "en" to "English",
        "uk" to "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430",
        "uz" to "O'zbekcha",
        "ky" to "\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430",
        "tr" to "T\u00fcrk\u00e7e",
        "es" to "Espa\u00f1ol",
        "fr" to "Fran\u00e7ais",
        "de" to "Deutsch",
        "it" to "Italiano",
        "pt" to "Portugu\u00eas",
        "nl" to "Nederlands",
        "pl" to "Polski",
        "ar" to "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
        "hi" to "\u0939\u093f\u0928\u094d\u0926\u0940",
        "id" to "Indonesia",
        "ja" to "\u65e5\u672c\u8a9e",
        "ko" to "\ud55c\uad6d\uc5b4",
        "zh" to "\u4e2d\u6587"
    )

    /**
     * The same 20 codes as a set, for quick membership checks in systemLanguageCode.
     */
    val supportedCodes: Set<String> = languages.map { it.first }.toSet()

    /**
     * Keys are lowercase English names, matching the trimmed, lower-cased input used for lookups.
     */
    val codeByName: Map<String, String> = mapOf(
        "english" to "en",
        "russian" to "ru",
        "kazakh" to "kk",
        "turkish" to "tr",
        "spanish" to "es",
        "french" to "fr",
        "german" to "de",
        "arabic" to "ar",
        "chinese" to "zh",
        "hindi" to "hi",
        "portuguese" to "pt",
        "indonesian" to "id",
        "japanese" to "ja",
        "korean" to "ko",
        "ukrainian" to "uk",
        "uzbek" to "uz",
        "kyrgyz" to "ky",
        "polish" to "pl",
        "italian" to "it",
        "dutch" to "nl"
    )

    /**
     * A name wins over a code. " English " gives "en", "DE" gives "de", and "deutsch" or "xx" give
     * null.
     */
    fun toLanguageCode(value: String): String? {
        val key = value.trim().lowercase()
        codeByName[key]?.let { return it }
        if (key.length == 2 && languages.any { it.first == key }) return key
        return null
    }

    fun displayName(value: String, displayLocale: Locale): String {
        val key = value.trim().lowercase()
        // Same resolution as toLanguageCode; an unknown value leaves code null.
        val code = codeByName[key] ?: key.takeIf {
            it.length == 2 && languages.any { lang -> lang.first == key }
        }
        val resolved = code?.let { Locale.forLanguageTag(it).getDisplayLanguage(displayLocale) }
            ?.takeIf { !it.isBlank() && !it.equals(code, ignoreCase = true) }
        // If no name resolves, the original untrimmed value is returned, with only its first
        // character changed.
        return resolved?.replaceFirstChar { ch ->
            j2.D(ch, displayLocale).toString()
        } ?: value.replaceFirstChar { ch ->
            j2.D(ch, displayLocale).toString()
        }
    }

    @Composable
    fun displayNameComposable(value: String): String =
        displayName(value, currentLocale())

    @Composable
    fun currentLocale(): Locale = LocalConfiguration.current.locales.get(0) ?: Locale.getDefault()

    /**
     * Checks the device locales in preference order and returns the first supported code, or "en"
     * when none matches.
     */
    fun systemLanguageCode(): String {
        val locales = Resources.getSystem().configuration.locales
        for (i in 0 until locales.size()) {
            // Indonesian may be reported with the legacy code "in".
            val language = locales.get(i).language.lowercase()
                .let { if (it == "in") "id" else it }
            if (language in supportedCodes) return language
        }
        return "en"
    }

    /**
     * Returns catalog pairs in the order that sortedLanguagesFor gives the codes; any code it
     * returns outside the catalog is dropped.
     */
    fun sortedLanguages(): ArrayList<Pair<String, String>> {
        val catalogByCode = languages.associateBy { it.first }
        val locale = Locale.forLanguageTag(systemLanguageCode())
        val orderedCodes = sortedLanguagesFor(languages.map { it.first },
            AccountHelper.countryCode(),
            LanguageNameMapper(locale, 0),
            Collator.getInstance(locale)
        )
        return orderedCodes.mapNotNullTo(ArrayList()) { code -> catalogByCode[code] }
    }

    /**
     * Several inputs naming one language collapse to the first. For ["English", "en"], both
     * resolve to "en" and "English" is kept. Unresolved values stand as their own keys.
     */
    fun sortedCodes(values: List<String>): ArrayList<String> {
        val catalogByCode = linkedMapOf<String, String>()
        values.forEach { value ->
            val code = toLanguageCode(value) ?: value
            catalogByCode.putIfAbsent(code, value)
        }
        val locale = Locale.forLanguageTag(systemLanguageCode())
        val orderedCodes = sortedLanguagesFor(catalogByCode.keys.toList(),
            AccountHelper.countryCode(),
            LanguageNameMapper(locale, 1),
            Collator.getInstance(locale)
        )
        // The result holds the original input strings, not codes.
        return orderedCodes.mapNotNullTo(ArrayList()) { code -> catalogByCode[code] }
    }

    /**
     * Returns null when nothing is selected or every catalog item is selected. Catalog [a, b] with
     * selection [b, a] gives null. Otherwise it returns the code of the first selected item, which
     * is null when unrecognized.
     */
    @JvmStatic
    fun selectionLabel(selection: Collection<String>, catalog: List<String>): String? =
        if (selection.isEmpty() || (catalog.isNotEmpty() && selection.containsAll(catalog))) null
        else toLanguageCode(selection.first())
}

/** The language screens fall back to when the parent chose none: the first supported system language, else "en". */
fun defaultLanguage(): String = LanguageSupport.systemLanguageCode()
