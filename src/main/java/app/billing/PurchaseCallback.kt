/*
 * Translates a purchase result callback into the app's PurchaseResult and resumes a suspended
 * coroutine with it. Success, cancellation and pending outcomes map to their own cases, and any
 * error becomes PurchaseFailed, so the continuation is always resumed normally.
 */
package app.billing

import kotlinx.coroutines.CancellableContinuation
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback

/**
 * The product is kept so that a successful purchase can report its vendor product id.
 */
class PurchaseCallback(
        private val product: SelnodexPaywallProduct,
        private val continuation: CancellableContinuation<PurchaseResult>,
    ) : ResultCallback<com.selnodex.models.SelnodexPurchaseResult> {
        override fun onResult(result: SelnodexResult<com.selnodex.models.SelnodexPurchaseResult>) {
            val purchaseResult: PurchaseResult =
                when (result) {
                    is SelnodexResult.Success -> {
                        // The inner when covers the three purchase outcomes with no else branch.
                        when (result.value) {
                            is SelnodexPurchaseResult.Success -> {
                                // On this path purchaseToken is always null, and productId comes
                                // from the stored product rather than from the result.
                                PurchaseResult.Purchased(
                                    purchaseToken = null,
                                    productId = product.vendorProductId,
                                )
                            }

                            SelnodexPurchaseResult.UserCanceled -> {
                                PurchaseResult.CancelledOutcome
                            }

                            SelnodexPurchaseResult.Pending -> {
                                PurchaseResult.PendingOutcome
                            }
                        }
                    }

                    is SelnodexResult.Error -> {
                        // The failure carries "selnodex_" followed by the error code, not the error
                        // message.
                        PurchaseResult.PurchaseFailed("selnodex_${result.error.selnodexErrorCode}")
                    }
                }
            continuation.resumeWith(Result.success(purchaseResult))
        }
    }
