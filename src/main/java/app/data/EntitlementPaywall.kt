package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to an instance with no experiment,
 * tier or products.
 */
@Serializable
data class EntitlementPaywall(
    val experimentKey: String? = null,
    val tier: String? = null,
    val productIds: List<String> = emptyList(),
)
