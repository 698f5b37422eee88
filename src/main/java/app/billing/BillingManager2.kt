/*
 * Wraps the Play Billing client in suspend functions: each query first awaits ensureConnected,
 * then turns the client's callback into a coroutine result with suspendCancellableCoroutine.
 * Purchase results arrive only through the single listener set on the client, so
 * launchPurchaseFlow stores a CompletableDeferred in pendingFlow and awaits it, and the listener
 * completes it using parsePurchaseResult. Only one purchase flow is tracked at a time, because a
 * new launch replaces the stored deferred.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingManager2(context: Context) {
    /**
     * Set before the billing UI opens and cleared if the launch fails; while it is null, results
     * delivered to the listener are dropped.
     */
    var pendingFlow: CompletableDeferred<PurchaseResult2>? = null

    /**
     * Enabling pending purchases for one-time products lets purchases in the PENDING state reach
     * the listener.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            pendingFlow?.complete(parsePurchaseResult(result, purchases))
        }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build(),
        )
        .build()

    companion object {
        // Only the first purchase is inspected. For example, an OK code whose first purchase is
        // PENDING gives Pending, and an OK code with a null or empty list gives PurchaseFailed.
        fun parsePurchaseResult(
            billingResult: BillingResult,
            purchases: List<Purchase>?,
        ): PurchaseResult2 {
            return when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val purchase = purchases?.firstOrNull()
                    if (purchase == null) {
                        // An OK response with nothing in it is still reported as a failure,
                        // carrying the OK code.
                        PurchaseFailed(billingResult.responseCode, "No purchase")
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Pending
                    } else {
                        // productId is null when the purchase lists no products.
                        PurchasedResult2(
                            purchaseToken = purchase.purchaseToken,
                            productId = purchase.products.firstOrNull(),
                        )
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED ->
                    UserCancelled

                else -> {
                    // A missing debug message becomes an empty string, so the message is never
                    // null.
                    PurchaseFailed(
                        code = billingResult.responseCode,
                        message = billingResult.debugMessage ?: "",
                    )
                }
            }
        }
    }

    /**
     * Returns true at once if the client is ready. Otherwise it suspends until setup finishes,
     * giving true only for an OK code, or until a disconnect is reported, giving false.
     */
    suspend fun ensureConnected(): Boolean {
        if (billingClient.isReady) return true

        return suspendCancellableCoroutine { cont ->
            val hasResumed = Ref.BooleanRef()
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (!hasResumed.element) {
                            hasResumed.element = true
                            cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        if (!hasResumed.element) {
                            hasResumed.element = true
                            cont.resume(false)
                        }
                    }
                },
            )
        }
    }

    /**
     * Returns an empty list when no ids are given or no connection is made; every id is queried as
     * a subscription product.
     */
    suspend fun queryProductDetails(
        productIds: List<String>,
    ): List<ProductDetails> {
        if (productIds.isEmpty()) return emptyList()
        if (!ensureConnected()) return emptyList()

        val products = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { id ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                },
            )
            .build()

        // The response code is not checked; the list from the callback is returned as given.
        return suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(
                products,
                { _, products -> cont.resume(products) },
            )
        }
    }

    /**
     * The cast lets this continuation, typed Purchase?, be handed to PurchaseQueryListener, which
     * resumes with Any?; on this path it resumes with a Purchase or null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryActiveSubscriptions(): Purchase? {
        // Returns null without a connection; otherwise the result is the first subscription in the
        // PURCHASED state, or null.
        if (!ensureConnected()) return null

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        return suspendCancellableCoroutine { cont ->
            billingClient.queryPurchasesAsync(
                params,
                PurchaseQueryListener(cont as CancellableContinuation<Any?>),
            )
        }
    }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        // Purchases that are already acknowledged, or that cannot be sent because there is no
        // connection, return without a call.
        if (purchase.isAcknowledged) return
        if (!ensureConnected()) return

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // The acknowledgement result is not inspected; the call only waits for the callback to
        // fire.
        suspendCancellableCoroutine<Unit> { cont ->
            billingClient.acknowledgePurchase(
                params,
                { cont.resume(Unit) },
            )
        }
    }

    /**
     * Suspends from launch until the listener reports the outcome, unless the launch itself is
     * rejected.
     */
    suspend fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
    ): PurchaseResult2 {
        if (!ensureConnected()) {
            // Code -1 marks a failure to connect, which is distinct from any code the client
            // returns.
            return PurchaseFailed(
                code = -1,
                message = "Billing unavailable",
            )
        }

        val flow = CompletableDeferred<PurchaseResult2>()
        // Stored before launching so that the listener finds this deferred when the result
        // arrives.
        pendingFlow = flow

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build(),
                ),
            )
            .build()

        val result = billingClient.launchBillingFlow(activity, params)
        // A rejected launch is mapped directly. For example, USER_CANCELED gives UserCancelled,
        // and other codes give PurchaseFailed. Clearing the field stops a later callback from
        // completing the abandoned deferred.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            pendingFlow = null
            return parsePurchaseResult(result, null)
        }

        // Returns at once if the listener has already completed the deferred.
        return flow.await()
    }
}
