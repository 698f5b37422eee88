package app.data

import kotlinx.serialization.Serializable

/**
 * Daily-limit adherence: whether a daily limit is configured, its length, and how many days
 * stayed over or within it.
 */
@Serializable(with = ReportLimitSerializer::class)
data class ReportLimit(
    val configured: Boolean = false,
    val dailyLimitMinutes: Int? = null,
    val daysOverLimit: Int? = null,
    val daysWithinLimit: Int? = null,
)
