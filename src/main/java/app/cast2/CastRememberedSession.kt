/*
 * Serializable record of an earlier cast session, optionally carrying a current video and upcoming
 * list to continue with. The fixed SerialName sets the type name used in serialized form
 * regardless of this class's package.
 */
package app.cast2

import app.data.Video
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A cast session remembered so that it can be rejoined later. */
@Serializable
@SerialName("com.synerel.bombom.cast.CastRememberedSession")
data class CastRememberedSession(
    val applicationId: String,
    val routeId: String,
    val deviceId: String? = null,
    val sessionId: String,
    val name: String,
    val heardAtEpochMs: Long,
    val continuationCurrent: Video? = null,
    val continuationUpcoming: List<Video> = emptyList(),
) {
    /** Convenience: a record for the default receiver app. */
    constructor(
        routeId: String,
        deviceId: String?,
        sessionId: String,
        name: String,
        heardAtEpochMs: Long,
        continuationCurrent: Video? = null,
        continuationUpcoming: List<Video> = emptyList(),
    ) : this(
        applicationId = "YOUR_CAST_APP_ID",
        routeId = routeId, deviceId = deviceId, sessionId = sessionId,
        name = name, heardAtEpochMs = heardAtEpochMs,
        continuationCurrent = continuationCurrent,
        continuationUpcoming = continuationUpcoming,
    )

    companion object {
        // Skips JSON keys this class does not declare, so stored records with extra fields still
        // decode instead of throwing.
        val json = Json { ignoreUnknownKeys = true }
    }
}
