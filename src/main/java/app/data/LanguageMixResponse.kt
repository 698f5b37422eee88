/*
 * Holds language-mix data in which every field has a default, so an empty input can build an
 * instance. Encoding goes through LanguageMixResponseSerializer.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = LanguageMixResponseSerializer::class)
data class LanguageMixResponse(
    val basis: String = "none",
    val mix: List<LanguageMixShare> = emptyList(),
    val regions: List<String> = emptyList(),
    val deviceRegion: String? = null,
    val networkRegion: String? = null,
    val offered: List<String> = emptyList(),
    val appLanguage: String? = null,
    val appLanguageMissing: Boolean? = null,
) {
    /**
     * The array has eight slots, one for each constructor parameter in declaration order. Only
     * indices 1, 2 and 5 are filled, with list serializers for mix, regions and offered. If a
     * parameter is added or moved, these slots must move with it.
     */
    companion object {
        /**
         * Element serializers by index, as LanguageMixResponseSerializer reads them; the slots of
         * plain elements are null.
         */
        val childSerializers: Array<KSerializer<out Any>?> = arrayOf(
            null,
            ListSerializer(LanguageMixShareSerializer),
            ListSerializer(String.serializer()),
            null,
            null,
            ListSerializer(String.serializer()),
            null,
            null,
        )
    }
}
