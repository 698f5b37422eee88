// Stand-in for the Selnodex billing SDK (com.selnodex.*), a paid third-party SDK that can't be had
// here; it answers unpaid. The entry object: paywall, products, purchase, restore and logout, each
// answering through its callback at once, with no network call. No purchase succeeds unless a test
// sets [Selnodex.testPurchaseSucceeds] itself.
package com.selnodex

import android.app.Activity
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexProductSubscriptionDetails
import com.selnodex.models.SelnodexProductSubscriptionPeriod
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import java.math.BigDecimal
import java.util.Collections

object Selnodex {
    /**
     * Set only by a test: while true, [makePurchase] reports the purchase as made and [restorePurchases]
     * then finds it. Setting it back to false forgets those purchases.
     */
    @Volatile
    var testPurchaseSucceeds: Boolean = false
        set(value) {
            field = value
            if (!value) purchasedProductIds.clear()
        }

    private val purchasedProductIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    // The two plain plans, under the product ids the backend stand-in (stubs/backend/catalog.json)
    // hands the app as the paywall's products.
    private val products: List<SelnodexPaywallProduct> = listOf(
        plainProduct("gartania_premium_monthly", "4.99", SelnodexPeriodUnit.MONTH),
        plainProduct("gartania_premium_yearly", "39.99", SelnodexPeriodUnit.YEAR),
    )

    private fun plainProduct(id: String, amount: String, unit: SelnodexPeriodUnit) =
        SelnodexPaywallProduct(
            vendorProductId = id,
            price = SelnodexPaywallProduct.Price(BigDecimal(amount), "\$$amount", "USD"),
            subscriptionDetails = SelnodexProductSubscriptionDetails(
                subscriptionPeriod = SelnodexProductSubscriptionPeriod(unit, 1),
                introductoryOfferPhases = emptyList(),
            ),
        )

    /** Every placement is served the same plain paywall. */
    fun getPaywall(placementId: String, callback: ResultCallback<SelnodexPaywall>) {
        callback.onResult(SelnodexResult.Success(SelnodexPaywall(products)))
    }

    /** Nothing is counted: there is no analytics behind the stand-in. */
    fun logShowPaywall(paywall: SelnodexPaywall) {
    }

    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<List<SelnodexPaywallProduct>>) {
        callback.onResult(SelnodexResult.Success(paywall.products))
    }

    /**
     * There is no store to buy from, so the purchase fails as billing unavailable; only while a test
     * has set [testPurchaseSucceeds] is it reported as made.
     */
    fun makePurchase(activity: Activity, product: SelnodexPaywallProduct, callback: ResultCallback<SelnodexPurchaseResult>) {
        if (testPurchaseSucceeds) {
            purchasedProductIds.add(product.vendorProductId)
            callback.onResult(SelnodexResult.Success(SelnodexPurchaseResult.Success()))
        } else {
            callback.onResult(
                SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_UNAVAILABLE, "No billing service in this build")),
            )
        }
    }

    /** Selnodex's server side, which the backend stand-in's sync asks: the products bought while a test let purchases succeed. */
    fun purchasedProducts(): List<String> = synchronized(purchasedProductIds) { purchasedProductIds.toList() }

    /** The profile holds an active access level only for a purchase a test let succeed. */
    fun restorePurchases(callback: ResultCallback<SelnodexProfile>) {
        val active = synchronized(purchasedProductIds) { purchasedProductIds.isNotEmpty() }
        val accessLevels = if (active) mapOf("premium" to SelnodexProfile.AccessLevel(isActive = true)) else emptyMap()
        callback.onResult(SelnodexResult.Success(SelnodexProfile(accessLevels)))
    }

    /** There is no account on a server to leave, so logout always succeeds. */
    fun logout(callback: ErrorCallback) {
        callback.onResult(null)
    }
}
