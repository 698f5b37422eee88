package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to an unknown status.
 */
@Serializable
data class FoundingStatusResponse(
    val installId: String? = null,
    val userNumber: Int? = null,
    val limit: Int = 1000,
    val status: String = "unknown"
)
