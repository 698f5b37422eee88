package app.data

import kotlinx.serialization.Serializable

/**
 * All fields default; a missing key stays null, minutes and share become zero.
 */
@Serializable
data class ReportCategory(
    val key: String? = null,
    val names: Map<String, String> = emptyMap(),
    val minutes: Int = 0,
    val share: Double = 0.0,
)
