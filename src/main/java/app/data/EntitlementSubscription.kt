/*
 * Holds one subscription record whose nine fields are all nullable and default to null, and is
 * read and written through EntitlementSubscriptionSerializer. Besides the primary constructor it
 * has a form that takes a seen-bits mask; a field whose bit is clear becomes null even when a
 * value was passed for it.
 */
package app.data

import kotlinx.serialization.Serializable

/**
 * Bits follow parameter order, from store at 1 to environment at 256. For example, seen0 = 5 (1 +
 * 4) keeps store and tier and turns the other seven fields into null.
 */
@Serializable(with = EntitlementSubscriptionSerializer::class)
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
) {
    /**
     * The form EntitlementSubscriptionSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        store: String?,
        productId: String?,
        tier: String?,
        status: String?,
        autoRenew: Boolean?,
        startedAt: String?,
        expiresAt: String?,
        cancelledAt: String?,
        environment: String?,
    ) : this(
        if (seen0 and 1 != 0) store else null,
        if (seen0 and 2 != 0) productId else null,
        if (seen0 and 4 != 0) tier else null,
        if (seen0 and 8 != 0) status else null,
        if (seen0 and 16 != 0) autoRenew else null,
        if (seen0 and 32 != 0) startedAt else null,
        if (seen0 and 64 != 0) expiresAt else null,
        if (seen0 and 128 != 0) cancelledAt else null,
        if (seen0 and 256 != 0) environment else null,
    )
}
