package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A show that can be blocked. [names] maps language codes to display titles.
 */
@Serializable(with = BlockableShowSerializer::class)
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
     * The form BlockableShowSerializer builds a show with: bit n of seen0 set when element n was
     * read; showKey (bit 0) is required and an element not read takes its default.
     */
    constructor(
        seen0: Int,
        showKey: String?,
        names: Map<String, String>?,
        searchTerms: List<String>?,
        videoCount: Int,
        channelCount: Int,
        thumbnailUrl: String?,
        isFranchise: Boolean,
        watchedCount: Int,
        blocked: Boolean,
        hiddenReason: String?,
        videoLanguageCodes: List<String>?,
    ) : this(
        if (seen0 and 1 != 0) showKey!! else throw MissingFieldException("showKey", "com.synerel.bombom.data.BlockableShow"),
        if (seen0 and 2 != 0) names!! else emptyMap(),
        if (seen0 and 4 != 0) searchTerms!! else emptyList(),
        videoCount,
        channelCount,
        thumbnailUrl,
        isFranchise,
        watchedCount,
        blocked,
        hiddenReason,
        if (seen0 and 1024 != 0) videoLanguageCodes!! else emptyList(),
    )

    companion object {
        /** Element serializers by index, as BlockableShowSerializer reads them. */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            MapSerializer(String.serializer(), String.serializer()),
            ListSerializer(String.serializer()),
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            ListSerializer(String.serializer()),
        )
    }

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
