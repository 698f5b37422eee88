/*
 * Optional date plus a minute count defaulting to 0, handled by DailyMinutesSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = DailyMinutesSerializer::class)
data class DailyMinutes(val date: String? = null, val minutes: Int = 0)
