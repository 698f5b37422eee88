package app.data

import kotlinx.serialization.Serializable

/**
 * Every field is optional and defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class EntitlementSubscription(
    val store: String? = null,
    val productId: String? = null,
    val tier: String? = null,
    val status: String? = null,
    val autoRenew: Boolean? = null,
    val startedAt: String? = null,
    val expiresAt: String? = null,
    val cancelledAt: String? = null,
    val environment: String? = null,
)
