package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A show that can be blocked. [names] maps language codes to display titles.
 */
@Serializable
@SerialName("com.synerel.bombom.data.BlockableShow")
data class BlockableShow(
    val showKey: String,
    val names: Map<String, String> = emptyMap(),
    val searchTerms: List<String> = emptyList(),
    val videoCount: Int = 0,
    val channelCount: Int = 0,
    val thumbnailUrl: String? = null,
    val isFranchise: Boolean = false,
    val watchedCount: Int = 0,
    val blocked: Boolean = false,
    val hiddenReason: String? = null,
    val videoLanguageCodes: List<String> = emptyList(),
) {
    /**
     * The show's display title for [languageCode], falling back to English,
     * then to the first available name, and finally to [showKey] when that
     * name is missing or blank.
     */
    fun localizedName(languageCode: String): String =
        names[languageCode]?.ifBlank { null }
            ?: names["en"]?.ifBlank { null }
            ?: names.values.firstOrNull()?.ifBlank { null }
            ?: showKey
}
