package app.data

import kotlinx.serialization.Serializable

/**
 * Only the install id is required; the platform defaults to android when absent.
 */
@Serializable
data class SupportFeedbackRequest(
    val installId: String,
    val rating: Int? = null,
    val message: String? = null,
    val contactEmail: String? = null,
    val clientChangedAt: String? = null,
    val platform: String? = "android",
    val appVersion: String? = null,
    val buildNumber: String? = null,
    val locale: String? = null,
    val metadata: Map<String, String>? = null
) {
    // Fills in the platform and the app's version and build number
    constructor(
        installId: String,
        rating: Int?,
        message: String?,
        contactEmail: String?,
        clientChangedAt: String?,
        locale: String?,
        metadata: Map<String, String>?
    ) : this(installId, rating, message, contactEmail, clientChangedAt, "android", "1.0.43", "44", locale, metadata)
}
