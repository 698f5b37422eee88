/*
 * Holds an activity summary for one period. It carries current and previous totals, daily stats,
 * time-of-day figures, and ranked categories, videos and channels. Each field defaults to an empty
 * or zero-argument value, so a sparse payload still yields a complete object.
 * ActivitySummaryResponseSerializer reads elements in the order of childSerializers. It passes
 * what it read, with a bitmask of the elements that appeared, to the secondary constructor, which
 * fills the rest from the same defaults as the primary one.
 */
package app.data

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * All encoding and decoding goes through ActivitySummaryResponseSerializer, so property changes
 * here must be matched there. Both constructors spell out the "week" and empty defaults, so
 * changing one without the other makes decoded objects differ from directly built ones.
 */
@Serializable(with = ActivitySummaryResponseSerializer::class)
data class ActivitySummaryResponse(
  val installId: String? = null,
  val period: String = "week",
  val totals: ActivityTotals = ActivityTotals(),
  val previousTotals: ActivityTotals = ActivityTotals(),
  val daily: List<ActivityDailyStat> = emptyList(),
  val timeOfDay: ActivityTimeOfDay = ActivityTimeOfDay(),
  val categories: List<ActivityCategoryStat> = emptyList(),
  val topVideos: List<ActivityTopVideo> = emptyList(),
  val topChannels: List<ActivityTopChannel> = emptyList(),
) {
    /**
     * The form ActivitySummaryResponseSerializer builds the summary with: bit n of seen0 set when
     * element n was read, an element not read takes its default; marker is always null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen0: Int,
        installId: String?,
        period: String?,
        totals: ActivityTotals?,
        previousTotals: ActivityTotals?,
        daily: List<*>?,
        timeOfDay: ActivityTimeOfDay?,
        categories: List<*>?,
        topVideos: List<*>?,
        topChannels: List<*>?,
        marker: Nothing?,
    ) : this(
        installId,
        if (seen0 and 2 != 0) period!! else "week",
        if (seen0 and 4 != 0) totals!! else ActivityTotals(),
        if (seen0 and 8 != 0) previousTotals!! else ActivityTotals(),
        if (seen0 and 16 != 0) daily as List<ActivityDailyStat> else emptyList(),
        if (seen0 and 32 != 0) timeOfDay!! else ActivityTimeOfDay(),
        if (seen0 and 64 != 0) categories as List<ActivityCategoryStat> else emptyList(),
        if (seen0 and 128 != 0) topVideos as List<ActivityTopVideo> else emptyList(),
        if (seen0 and 256 != 0) topChannels as List<ActivityTopChannel> else emptyList(),
    )

    /**
     * Indexes follow the property order, with period at 1 and topChannels at 8, matching bits 2
     * through 256 that the secondary constructor tests.
     */
    companion object {
        /** Element serializers by index, as ActivitySummaryResponseSerializer reads them. */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer(),
            ActivityTotalsSerializer,
            ActivityTotalsSerializer,
            ListSerializer(ActivityDailyStatSerializer),
            ActivityTimeOfDaySerializer,
            ListSerializer(ActivityCategoryStatSerializer),
            ListSerializer(ActivityTopVideoSerializer),
            ListSerializer(ActivityTopChannelSerializer),
        )
    }
}
