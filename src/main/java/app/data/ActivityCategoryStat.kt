package app.data

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * All fields default; a missing key stays null, watchSeconds and share become zero.
 */
@Serializable(with = ActivityCategoryStatSerializer::class)
data class ActivityCategoryStat(
    val key: String? = null,
    val names: Map<String, String> = emptyMap(),
    val watchSeconds: Int = 0,
    val share: Double = 0.0,
) {
    /**
     * The form ActivityCategoryStatSerializer builds the stat with: bit n of seen0 set when element
     * n was read; an element not read takes its default.
     */
    constructor(seen0: Int, key: String?, names: Map<String, String>?, watchSeconds: Int, share: Double) : this(
        key,
        if (seen0 and 0x2 != 0) names!! else emptyMap(),
        if (seen0 and 0x4 != 0) watchSeconds else 0,
        if (seen0 and 0x8 != 0) share else 0.0,
    )

    companion object {
        /** Element serializers by index, as ActivityCategoryStatSerializer reads them. */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            MapSerializer(String.serializer(), String.serializer()),
            Int.serializer(),
            Double.serializer(),
        )
    }
}
