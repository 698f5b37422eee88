/*
 * Lifecycle observer that starts an entitlement fetch in its scope on every resume of the owner it
 * watches. The fetch runs in the background and the observer does not wait for it.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.data.ApiClient
import app.data.EntitlementRepository
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The subscription screen's lifecycle observer (MultiCaseLambda kind 8 adds it, as SubscriptionUi's
 * effect does): each time the screen comes back to the foreground (ON_RESUME) the entitlement is
 * fetched again in [scope].
 */
class EntitlementRefreshObserver(
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val prefs: PrefsStore,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event other than ON_RESUME is ignored. An observer added to an owner that is
        // already resumed is caught up to ON_RESUME, so a fetch also starts right after it is
        // added.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Each resume launches its own coroutine and does not cancel earlier ones, so resumes
            // that come close together can run overlapping fetches.
            scope.launch { EntitlementRepository.fetchEntitlement(api, prefs) }
        }
    }
}
