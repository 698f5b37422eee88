package app.data

import kotlinx.serialization.Serializable

/**
 * Every field is optional, and texts defaults to an empty map.
 */
@Serializable(with = LocalizedTextSerializer::class)
data class LocalizedText(
    val key: String? = null,
    val id: String? = null,
    val rule: String? = null,
    val texts: Map<String, String> = emptyMap(),
) {
    /// Looks up the text for [localeKey], falling back to English,
    /// then to any available language.
    fun localize(localeKey: String): String? =
        texts[localeKey] ?: texts["en"] ?: texts.values.firstOrNull()
}
