/*
 * Carries whether a video is available, with an optional region, install id, source and error
 * code, and is serialized by VideoAvailabilityRequestSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = VideoAvailabilityRequestSerializer::class)
data class VideoAvailabilityRequest(
    val available: Boolean,
    val region: String? = null,
    val installId: String? = null,
    val source: String? = null,
    val errorCode: String? = null,
) {
    /** Report of an unavailable video sent from the Android client. */
    constructor(region: String?, installId: String?, errorCode: String?) : this(
        available = false,
        region = region,
        installId = installId,
        source = "android",
        errorCode = errorCode,
    )
}
