package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Both fields have defaults, so an empty object decodes to no hash and no icons.
 */
@Serializable(with = GenreIconPackSerializer::class)
data class GenreIconPack(val hash: String? = null,
                         val icons: Map<String, String> = emptyMap(),) {
    /**
     * The form GenreIconPackSerializer builds the value with: bit n of seen0 is set when element n
     * was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        hash: String?,
        icons: Map<String, String>?,
    ) : this(
        if (seen0 and 1 != 0) hash else null,
        if (seen0 and 2 != 0) icons!! else emptyMap(),
    )

    companion object {
        /**
         * Element serializers by index, as GenreIconPackSerializer reads them: icons (1); the slot
         * of hash is null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        fun childSerializers(): Array<KSerializer<Map<String, String>>> = arrayOfNulls<KSerializer<*>>(2).also {
            it[1] = MapSerializer(String.serializer(), String.serializer())
        } as Array<KSerializer<Map<String, String>>>
    }
}
