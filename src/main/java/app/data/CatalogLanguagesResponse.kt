package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * An absent languages field decodes as an empty list.
 */
@Serializable(with = CatalogLanguagesResponseSerializer::class)
data class CatalogLanguagesResponse(val languages: List<String> = emptyList()) {
    /**
     * The form CatalogLanguagesResponseSerializer builds the response with; bit 0 of seen0 marks
     * languages read.
     */
    constructor(seen0: Int, languages: List<String>?) : this(if (seen0 and 1 != 0) languages!! else emptyList())

    companion object {
        private val languagesSerializer = ListSerializer(String.serializer())

        /** Element serializers that CatalogLanguagesResponseSerializer reads: languages (0). */
        fun childSerializers(): Array<KSerializer<List<String>>> = arrayOf(languagesSerializer)
    }
}
