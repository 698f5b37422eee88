/*
 * Holds a weekly viewing report built from the code's own fields. These are week bounds and a
 * timezone, totals in minutes and plays, and a per-day breakdown. They also cover a comparison
 * with the previous week, an optional limit, late-night and educational figures, top categories,
 * channels and shows, and two localized texts. PayloadSerializer builds it through the seen-bits
 * constructor, which gives each unread element the same default the primary constructor declares.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * totalMinutes is the only property without a default, so element 4 (bit 16) is the one element a
 * payload must carry. Example: seen0 = 16 with totalMinutes 90 gives schemaVersion 1, plays 0,
 * lateNightShare 0.0, empty lists and null elsewhere, while seen0 = 0 throws
 * MissingFieldException. When bit 64, 4096, 8192 or 16384 is set, the matching list must be
 * non-null, because !! throws otherwise.
 */
@Serializable(with = PayloadSerializer::class)
data class ReportPayload(
    val schemaVersion: Int = 1,
    val weekStart: String? = null,
    val weekEnd: String? = null,
    val timezone: String? = null,
    val totalMinutes: Int,
    val plays: Int = 0,
    val dailyMinutes: List<DailyMinutes> = emptyList(),
    val prevWeekMinutes: Int? = null,
    val deltaMinutes: Int? = null,
    val limit: ReportLimit? = null,
    val lateNightShare: Double = 0.0,
    val educationalMinutes: Int = 0,
    val topCategories: List<ReportCategory> = emptyList(),
    val topChannels: List<ReportChannel> = emptyList(),
    val topShows: List<ReportShow> = emptyList(),
    val meaning: LocalizedText? = null,
    val tip: LocalizedText? = null,
) {
    /**
     * The form PayloadSerializer builds the value with: bit n of seen0 is set when element n was
     * read; an element not read takes its default, a required one throws MissingFieldException.
     */
    constructor(
        seen0: Int,
        schemaVersion: Int,
        weekStart: String?,
        weekEnd: String?,
        timezone: String?,
        totalMinutes: Int,
        plays: Int,
        dailyMinutes: List<DailyMinutes>?,
        prevWeekMinutes: Int?,
        deltaMinutes: Int?,
        limit: ReportLimit?,
        lateNightShare: Double,
        educationalMinutes: Int,
        topCategories: List<ReportCategory>?,
        topChannels: List<ReportChannel>?,
        topShows: List<ReportShow>?,
        meaning: LocalizedText?,
        tip: LocalizedText?,
    ) : this(
        if (seen0 and 1 != 0) schemaVersion else 1,
        if (seen0 and 2 != 0) weekStart else null,
        if (seen0 and 4 != 0) weekEnd else null,
        if (seen0 and 8 != 0) timezone else null,
        if (seen0 and 16 != 0) totalMinutes else throw MissingFieldException("totalMinutes", "com.synerel.bombom.data.ReportPayload"),
        if (seen0 and 32 != 0) plays else 0,
        if (seen0 and 64 != 0) dailyMinutes!! else emptyList(),
        if (seen0 and 128 != 0) prevWeekMinutes else null,
        if (seen0 and 256 != 0) deltaMinutes else null,
        if (seen0 and 512 != 0) limit else null,
        if (seen0 and 1024 != 0) lateNightShare else 0.0,
        if (seen0 and 2048 != 0) educationalMinutes else 0,
        if (seen0 and 4096 != 0) topCategories!! else emptyList(),
        if (seen0 and 8192 != 0) topChannels!! else emptyList(),
        if (seen0 and 16384 != 0) topShows!! else emptyList(),
        if (seen0 and 32768 != 0) meaning else null,
        if (seen0 and 65536 != 0) tip else null,
    )

    /**
     * childSerializers builds a new array on each call. Its 17 entries follow the 17 properties in
     * order, so index 9 is ReportLimitSerializer, and 15 and 16 are LocalizedTextSerializer for
     * meaning and tip.
     */
    companion object {
        /**
         * Element serializers by index, as PayloadSerializer reads them; a nullable element holds
         * the serializer of its non-null type.
         */
        fun childSerializers(): Array<KSerializer<out Any>> = arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            ListSerializer(DailyMinutesSerializer),
            Int.serializer(),
            Int.serializer(),
            ReportLimitSerializer,
            Double.serializer(),
            Int.serializer(),
            ListSerializer(ReportCategorySerializer),
            ListSerializer(ReportChannelSerializer),
            ListSerializer(ReportShowSerializer),
            LocalizedTextSerializer,
            LocalizedTextSerializer,
        )
    }
}
