/*
 * Holds four required strings (a token, endpoint, scope and expiry) that
 * TvTelemetryConfigurationSerializer serializes.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = TvTelemetryConfigurationSerializer::class)
data class TvTelemetryConfiguration(
    val token : String,
    val endpoint : String,
    val scope : String,
    val expiresAt : String,
)
