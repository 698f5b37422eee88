/*
 * Holds optional plan limits and feature flags, each null when absent, and is encoded by
 * EntitlementFeaturesSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = EntitlementFeaturesSerializer::class)
data class EntitlementFeatures(
    val maxProfiles: Int? = null,
    val favoritesCap: Int? = null,
    val historyDays: Int? = null,

    val parentChannels: Int? = null,

    val screenTimeAdvanced: Boolean? = null,

    val weeklyReports: Boolean? = null,

    val multiDevice: Boolean? = null,
)
