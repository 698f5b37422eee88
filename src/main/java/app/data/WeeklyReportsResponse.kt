package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Missing keys decode to their defaults: a null id, a total of 0 and an empty list.
 */
@Serializable(with = WeeklyReportsResponseSerializer::class)
data class WeeklyReportsResponse(
    val installId: String? = null,
    val total: Int = 0,
    val reports: List<WeeklyReportSummary> = emptyList(),
) {
    /**
     * The form WeeklyReportsResponseSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        installId: String?,
        total: Int,
        reports: List<WeeklyReportSummary>?,
    ) : this(
        if (seen0 and 1 != 0) installId else null,
        if (seen0 and 2 != 0) total else 0,
        if (seen0 and 4 != 0) reports!! else emptyList(),
    )

    companion object {
        /**
         * Element serializers by index, as WeeklyReportsResponseSerializer reads them; a nullable
         * element holds the serializer of its non-null type.
         */
        fun childSerializers(): Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            Int.serializer(),
            ListSerializer(WeeklyReportSummarySerializer),
        )
    }
}
