/*
 * Holds one video row of a report: its title, channel name, minutes, plays and an isNew flag, all
 * defaulted.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ReportShowSerializer::class)
data class ReportShow(
    val videoId: String? = null,
    val title: String? = null,
    val channelName: String? = null,
    val minutes: Int = 0,
    val plays: Int = 0,
    val isNew: Boolean = false,
) {
    companion object
}
