/*
 * Orders language codes for a picker. Languages linked to the user's country come first, then
 * English if the API offers it, and all the rest follow sorted by collating their localized names.
 * Two fixed tables drive the country step: languagesByCountry gives an explicit list for some
 * countries, and countriesByLanguage is searched in reverse for any other country.
 */
package app.ui

import java.text.Collator
import java.util.Locale

/**
 * When a country has an entry here, that list is used as is and countriesByLanguage is ignored.
 */
val languagesByCountry: Map<String, List<String>> = buildMap {
    listOf("AE", "SA", "QA", "KW", "BH", "OM", "YE", "IQ", "SY", "JO", "LB", "PS", "EG", "LY", "TN", "DZ", "MA", "SD", "MR").forEach { country ->
        put(country, listOf("ar", "en"))
    }
    put("KZ", listOf("ru", "kk", "en"))
    put("RU", listOf("ru", "en"))
    put("US", listOf("en"))
}

/**
 * A country's position in each list is its rank for that language: CA is index 2 for en and index
 * 1 for fr.
 */
val countriesByLanguage: Map<String, List<String>> = buildMap {
    put("en", listOf("US", "GB", "CA", "AU", "NZ", "IE"))
    put("ru", listOf("RU", "KZ", "BY", "KG"))
    put("kk", listOf("KZ"))
    put("tr", listOf("TR"))
    put("es", listOf("ES", "MX", "AR", "CO", "PE", "CL"))
    put("fr", listOf("FR", "CA", "BE", "CH"))
    put("de", listOf("DE", "AT", "CH"))
    put("ar", listOf("SA", "EG", "AE", "MA", "DZ", "IQ"))
    put("zh", listOf("CN", "TW", "SG"))
    put("hi", listOf("IN"))
    put("pt", listOf("BR", "PT", "AO", "MZ"))
    put("id", listOf("ID"))
    put("ja", listOf("JP"))
    put("ko", listOf("KR", "KP"))
    put("uk", listOf("UA"))
    put("uz", listOf("UZ"))
    put("ky", listOf("KG"))
    put("pl", listOf("PL"))
    put("it", listOf("IT", "CH"))
    put("nl", listOf("NL", "BE"))
}

fun sortedLanguagesFor(
    apiLanguages: List<String>,
    country: String?,
    localization: (String) -> String,
    collator: Collator,
): List<String> {
    // Duplicates are dropped with the first occurrence kept. Only codes in this list can appear in
    // the result.
    val normalized = apiLanguages.distinct()
    // A null or blank country skips the country step, leaving en as the only preferred entry.
    val normalizedCountry = country?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
    val countrySorted = mutableListOf<String>()

    normalizedCountry?.let { target ->
        val mapped = languagesByCountry[target]
        if (mapped != null) {
            countrySorted += mapped
        } else {
            // Languages spoken in the country, ordered by how prominent the country is for each language.
            countrySorted += normalized
                .mapNotNull { code ->
                    val idx = countriesByLanguage[code]?.indexOf(target) ?: -1
                    // For country CH with the API list [de, fr, it], the ranks are it 1, de 2 and
                    // fr 3. The order is it, de, fr, and equal ranks would fall back to the
                    // collator.
                    if (idx >= 0) code to idx else null
                }
                .sortedWith(
                    compareBy<Pair<String, Int>> { it.second }
                        .then(compareBy<Pair<String, Int>, String>(collator) { localization(it.first) })
                ).map { it.first }
        }
    }

    // en goes after the country's languages and is kept only if the API offers it. For KZ the
    // result starts ru, kk, en.
    if (!countrySorted.contains("en")) {
        countrySorted += "en"
    }

    // Drops preferred codes the API does not offer, while keeping their order.
    val validCurrent = countrySorted.filter { it in normalized }

    val remaining = normalized
        .filterNot { it in validCurrent }
        .sortedWith(compareBy<String, String>(collator) { localization(it) })

    return validCurrent + remaining
}
