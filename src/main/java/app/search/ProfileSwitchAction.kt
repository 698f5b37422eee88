/*
 * Click action that makes a profile active. It stores and tracks the switch only when the chosen
 * profile differs from the stored active one. It then marks the busy state with the profile id and
 * runs the callback in the given scope.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileSwitchAction(
        private val profile: ProfileModel,
        private val request: PrefsStore,
        private val index: Int,
        private val analytics: EventTracker,
        private val scope: CoroutineScope,
        private val busy: MutableState<String?>,
        private val onSwitched: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // A non-null busy id means a switch is already under way, so repeat taps are ignored.
        if (busy.value != null) return
        val selectedId = (profile.installId)
        val needsServerSync = selectedId != (request.activeProfileId)
        if (needsServerSync) {
            request.setActiveProfile(profile, index)
            analytics.track("profile_switched", mapOf("profileId" to selectedId))
        }
        busy.value = selectedId
        scope.launch { onSwitched() }
    }
}
