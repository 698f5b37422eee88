/*
 * Resumes a suspended coroutine with the product list delivered to a result callback.
 */
package app.billing

import kotlinx.coroutines.CancellableContinuation
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback

class PaywallProductsCallback(
        private val continuation: CancellableContinuation<List<SelnodexPaywallProduct>>,
    ) : ResultCallback<List<SelnodexPaywallProduct>> {
        override fun onResult(result: SelnodexResult<List<SelnodexPaywallProduct>>) {
            // Failure resumes with an empty list, never an exception, so it looks the same as no
            // products.
            continuation.resumeWith(Result.success((result as? SelnodexResult.Success)?.value ?: emptyList()))
        }
    }
