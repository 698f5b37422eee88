package app.billing

import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes exactly once per result; a second onResult on the same continuation would throw.
 */
class ProfileAccessCallback(private val continuation: CancellableContinuation<Boolean>) :
    ResultCallback<SelnodexProfile> {

    override fun onResult(result: SelnodexResult<SelnodexProfile>) {
        // Active means at least one access level the SDK reports is currently granted — that is the
        // entitlement the paywall flips on, so it is also what restore has to confirm. A failed
        // restore surfaces as false here, which the caller maps to NoActiveSubscription; this returns
        // rather than throws so an error degrades to "nothing to restore" instead of a crash.
        val active = when (result) {
            is SelnodexResult.Success -> result.value.accessLevels.values.any { it.isActive }
            is SelnodexResult.Error -> false
        }
        // Resuming after the coroutine was cancelled is ignored by the continuation.
        continuation.resume(active)
    }
}
