package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A minimum-duration step with its allowed count, overall and per level.
 */
@Serializable(with = DurationFilterStopSerializer::class)
data class DurationFilterStop(
  val minSeconds: Int,
  val allowedCount: Int = 0,
  val allowedCountByLevel: List<Int> = emptyList(),
) {
    /**
     * The form DurationFilterStopSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        minSeconds: Int,
        allowedCount: Int,
        allowedCountByLevel: List<Int>?,
    ) : this(
        if (seen0 and 1 != 0) minSeconds else throw MissingFieldException("minSeconds", "com.synerel.bombom.data.DurationFilterStop"),
        if (seen0 and 2 != 0) allowedCount else 0,
        if (seen0 and 4 != 0) allowedCountByLevel!! else emptyList(),
    )

    companion object {
        /**
         * Element serializers by index, as DurationFilterStopSerializer reads them; the slots of
         * plain elements are null.
         */
        val childSerializers: Array<KSerializer<out Any>?> = arrayOf(
            null,
            null,
            ListSerializer(Int.serializer()),
        )
    }
}
