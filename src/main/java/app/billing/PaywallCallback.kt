/*
 * Bridges a result callback into a suspended coroutine, resuming it with the fetched paywall.
 */
package app.billing

import kotlinx.coroutines.CancellableContinuation
import com.selnodex.models.SelnodexPaywall
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback

class PaywallCallback(
        private val continuation: CancellableContinuation<SelnodexPaywall?>,
    ) : ResultCallback<SelnodexPaywall> {
        override fun onResult(result: SelnodexResult<SelnodexPaywall>) {
            // Errors never resume exceptionally; any non-Success result becomes null.
            continuation.resumeWith(Result.success((result as? SelnodexResult.Success)?.value))
        }
    }
