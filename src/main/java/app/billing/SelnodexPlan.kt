package app.billing

import com.selnodex.models.SelnodexPaywallProduct

/**
 * Product source backed by an Selnodex paywall product.
 */
data class SelnodexPlan(
    val product: SelnodexPaywallProduct,
) : ProductSource
