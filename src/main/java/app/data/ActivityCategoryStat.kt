package app.data

import kotlinx.serialization.Serializable

/**
 * All fields default; a missing key stays null, watchSeconds and share become zero.
 */
@Serializable
data class ActivityCategoryStat(
    val key: String? = null,
    val names: Map<String, String> = emptyMap(),
    val watchSeconds: Int = 0,
    val share: Double = 0.0,
)
