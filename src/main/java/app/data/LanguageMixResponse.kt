package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to basis "none" with empty lists.
 */
@Serializable
data class LanguageMixResponse(
    val basis: String = "none",
    val mix: List<LanguageMixShare> = emptyList(),
    val regions: List<String> = emptyList(),
    val deviceRegion: String? = null,
    val networkRegion: String? = null,
    val offered: List<String> = emptyList(),
    val appLanguage: String? = null,
    val appLanguageMissing: Boolean? = null,
)
