/*
 * Pairs a Play product's details with the offer token needed to launch its purchase.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

data class PlayPlan(
    val product: ProductDetails,
    val offerToken: String,
) : ProductSource
