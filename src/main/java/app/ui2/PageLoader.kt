/*
 * Loads one list when first composed, on the IO dispatcher, and writes the outcome into state the
 * caller owns: type 0 loads the first watch-list page, and any other type loads notification
 * groups.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.PrefsStore
import app.data.fetchNotifications
import app.data.fetchWatchListFirstPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
private fun PageLoader(
    type: Int,
    notificationsApi: ApiClient,
    prefs: PrefsStore,
    profiles: MutableState<List<Any?>?>,
    selectedProfile: MutableState<Any?>,
) {
    // Keyed on Unit, so later changes to type or the clients do not reload.
    LaunchedEffect(Unit) {
        when (type) {
            0 -> {
                val r = runCatching { withContext(Dispatchers.IO) {
                    notificationsApi.fetchWatchListFirstPage(prefs.activeProfileId)
                } }
                // On failure profiles is left unchanged and the selected value is set to true.
                if (r.isSuccess) profiles.value = r.getOrNull()!!.videos
                if (r.exceptionOrNull() != null) selectedProfile.value = true
            }
            else -> {
                val r = runCatching { withContext(Dispatchers.IO) {
                    notificationsApi.fetchNotifications(prefs.deviceId)
                } }
                if (r.isSuccess) {
                    val g = r.getOrNull()!!.groups
                    profiles.value = g
                    // Clears the selection when no group key equals it, for example when the
                    // selected key is missing from the newly loaded groups.
                    if (!g.any { it.key == selectedProfile.value }) {
                        selectedProfile.value = null
                    }
                }
                // On failure the list becomes empty, so observers see an empty list instead of the
                // previous value.
                if (r.exceptionOrNull() != null) profiles.value = emptyList()
            }
        }
    }
}
