package app.search

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProfileModel
import app.onboarding.languageMixColors
import app.ui2.BrowserState
import app.data.ProfileMerge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes the profile list into queryState, and also applies and clears any pending profile
 * switch from BrowserState.
 */
private suspend fun SearchScreenContent.loadProfiles(
        repository: ApiClient, request: PrefsStore, client: EventTracker,
        queryState: MutableState<List<ProfileModel>?>,
) {
    // Load profiles from the backend; on failure the list is built from local state only.
    val response = runCatching { repository.getPath(request.deviceId) }.getOrNull()
    val accountPath = if (response != null) {
        val profiles = response.profiles
        ProfileMerge.applyToPrefs(profiles, request)
        ProfileMerge.withLocalProfile(profiles, request)
    } else {
        ProfileMerge.withLocalProfile(emptyList(), request)
    }
    // Apply a pending profile switch if it differs from the active profile.
    val pending = (BrowserState.pendingState)
    if (pending != null) {
        val pendingId = (pending.installId)
        if (pendingId != request.activeProfileId) {
            // An unmatched ID gives -1, which is clamped to the first position.
            val pendingIdx = accountPath.indexOfFirst {
                val id = (it.installId)
                id == pendingId
            }.coerceAtLeast(0)
            request.setActiveProfile(pending, pendingIdx)
            client.track("profile_switched", mapOf("profileId" to pendingId))
        }
        // The pending state is cleared whether or not a switch was applied, so it is handled only
        // once.
        BrowserState.reset()
        BrowserState.pendingState = null
    }
    val x = (SearchStyles.base)
    queryState.value = accountPath
}

/**
 * Publishes the languages for onboarding into country, using the bundled list when the fetch fails
 * or returns none.
 */
private suspend fun SearchScreenContent.startOnboarding(
        source: EventTracker, repository: ApiClient, request: PrefsStore,
        country: MutableState<List<String>?>,
) {
    source.track("onboarding_started")

    // Best-effort fetch of the supported languages; a failure leaves the stored ones untouched.
    val prefetched = runCatching { withContext(Dispatchers.IO) { repository.fetchCatalogLanguages() } }.getOrNull()?.languages
    // An empty fetched list is still stored, though the bundled list is shown.
    if (prefetched != null) request.catalogLanguages = prefetched

    // Fall back to the bundled list when nothing was fetched.
    val resolved = (prefetched ?: emptyList()).ifEmpty { (ApiClient.supportedLanguages) }
    val x = (languageMixColors)
    country.value = resolved
}
