package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * All fields default; a missing key stays null, minutes and share become zero.
 */
@Serializable(with = ReportCategorySerializer::class)
data class ReportCategory(
    val key: String? = null,
    val names: Map<String, String> = emptyMap(),
    val minutes: Int = 0,
    val share: Double = 0.0,
) {
    /**
     * The form ReportCategorySerializer builds the value with: bit n of seen0 is set when element
     * n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        key: String?,
        names: Map<String, String>?,
        minutes: Int,
        share: Double,
    ) : this(
        if (seen0 and 1 != 0) key else null,
        if (seen0 and 2 != 0) names!! else emptyMap(),
        if (seen0 and 4 != 0) minutes else 0,
        if (seen0 and 8 != 0) share else 0.0,
    )

    companion object {
        /**
         * Element serializers by index, as ReportCategorySerializer reads them; a nullable element
         * holds the serializer of its non-null type.
         */
        val childSerializers: Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            MapSerializer(String.serializer(), String.serializer()),
            Int.serializer(),
            Double.serializer(),
        )
    }
}
