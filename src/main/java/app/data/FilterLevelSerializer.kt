/*
 * Required level, with counts defaulting to 0 and example channels to empty.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class FilterLevel(
    val level: Int,
    val allowedCount: Int = 0,
    val newlyAllowedCount: Int = 0,
    val exampleChannels: List<String> = emptyList(),
)
