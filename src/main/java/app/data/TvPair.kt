package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pairId is required; displayName and platform decode to null when missing.
 */
@Serializable
data class TvPair(
    @SerialName("pairId") val pairId: String,
    @SerialName("displayName") val displayName: String? = null,
    val platform: String? = null
)
