package app.data

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as a null channel and zero counts.
 */
@Serializable
data class ActivityTopChannel(
    val channel: String? = null,
    val watchSeconds: Int = 0,
    val playCount: Int = 0,
)
