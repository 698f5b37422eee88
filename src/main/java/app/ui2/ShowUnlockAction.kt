/*
 * Binds one show and its dependencies into a no-argument callback. Calling it checks the view
 * model's in-flight state and then starts BlockListViewModel.submit on the given scope without
 * waiting for it.
 */
package app.ui2

import app.data.BlockableShow
import app.data.ApiClient
import app.data.PrefsStore
import app.data.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 toggles the block state of the show; any other mode sends its queued value
class ShowUnlockAction(
    val vm: BlockListViewModel,
    val show: BlockableShow,
    val api: ApiClient,
    val prefs: PrefsStore,
    val tracker: EventTracker,
    val scope: CoroutineScope,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val s = show
                // A show whose key is already in flight or updating is ignored, so repeated taps
                // do not send overlapping requests.
                if (vm.inFlightKeys.contains(s.showKey) || s.showKey in vm.updating) {
                    return
                }
                // The new state is the opposite of the show's state when tapped.
                val newBlocked = !s.blocked
                // The profile id is read at tap time, before the coroutine starts.
                val email = prefs.activeProfileId
                scope.launch {
                    vm.submit(
                        show = s,
                        newBlocked = newBlocked,
                        prefs = prefs,
                        tracker = tracker,
                        api = api,
                        email = email,
                    )
                }
            }

            else -> {
                // Does nothing if no value is queued for this show; unlike mode 0, only
                // inFlightKeys is checked, not updating.
                val pending = vm.pendingValues[show.showKey]
                if (pending == null || vm.inFlightKeys.contains(show.showKey)) return
                val email = prefs.activeProfileId
                scope.launch {
                    vm.submit(
                        show = show,
                        newBlocked = pending,
                        prefs = prefs,
                        tracker = tracker,
                        api = api,
                        email = email,
                    )
                }
            }
        }
    }
}
