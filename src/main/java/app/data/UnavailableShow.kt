package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = UnavailableShowSerializer::class)
data class UnavailableShow(
    val key: String,
    val names: Map<String, String> = emptyMap(),
) {
    /**
     * The form UnavailableShowSerializer builds the value with: bit n of seen0 is set when element
     * n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        key: String?,
        names: Map<String, String>?,
    ) : this(
        if (seen0 and 1 != 0) key!! else throw MissingFieldException("key", "com.synerel.bombom.data.UnavailableShow"),
        if (seen0 and 2 != 0) names!! else emptyMap(),
    )

    companion object {
        /**
         * Element serializers by index, as UnavailableShowSerializer reads them: names (1); the slot
         * of key is null and never read.
         */
        @Suppress("UNCHECKED_CAST")
        fun childSerializers(): Array<KSerializer<Map<String, String>>> = arrayOfNulls<KSerializer<*>>(2).also {
            it[1] = MapSerializer(String.serializer(), String.serializer())
        } as Array<KSerializer<Map<String, String>>>
    }

    /**
     * Falls back to the English name, then any name; null only when names is empty.
     */
    fun localizedName(key: String): String? {
        return names[key] ?: names["en"] ?: names.values.firstOrNull()
    }
}
