/*
 * Selects the active child profile. It fetches this device's profile list on the IO dispatcher,
 * then saves the matching profile into settings.
 */
package app.profiles

import app.data.ApiClient
import app.data.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The child profiles of this install (api/profiles), as a picker selects one of them. */
class ProfileStore(private val api: ApiClient, private val settings: PrefsStore) {
    /**
     * Makes the profile [id] (its id or its install id) the active one, once the backend lists it for this device; an
     * id it does not list changes nothing.
     */
    suspend fun select(id: String) {
        val profiles = withContext(Dispatchers.IO) { api.getProfiles(settings.deviceId) }.profiles
        // Either id form matches, and the first match wins. No match returns before anything is
        // written.
        val profile = profiles.firstOrNull { it.id == id || it.installId == id } ?: return
        settings.setActiveProfile(profile, 0)
    }
}
