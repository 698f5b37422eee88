/*
 * Runs one data load chosen by mode and writes its result into the shared state. Mode 2 is the
 * exception: it reads a language string from that state and sends it. Each network call sits
 * inside runCatching, so failures never escape. Only modes 0 and 4 write a fallback on failure,
 * built from local profile data. The secondary constructors differ only by parameter order and fix
 * the mode.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.PrefsStore
import app.data.fetchFilterLevels
import app.data.fetchProfiles
import app.data.ProfileMerge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DataLoadContinuation(
    private val apiClient: ApiClient,
    private val prefs: PrefsStore,
    private val state: MutableState<Any?>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 5 reaches the else branch, which loads weekly reports for the stored account.
     */
    constructor(prefs: PrefsStore, apiClient: ApiClient, state: MutableState<Any?>) : this(apiClient, prefs, state, 5)

    /**
     * Mode 2 sends whatever string the caller has already put in state.
     */
    constructor(state: MutableState<Any?>, apiClient: ApiClient, prefs: PrefsStore) : this(apiClient, prefs, state, 2)

    /** The compiled suspend-lambda form its callers build (onboarding's FilterStatsLoader, mode 1): the continuation is unused. */
    constructor(apiClient: ApiClient, prefs: PrefsStore, state: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?, mode: Int) :
        this(apiClient, prefs, state, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Mode 0 writes to state only after the server profiles are applied to prefs.
            0 -> runCatching { apiClient.fetchProfiles(prefs.deviceId) }
                .onSuccess { response ->
                    var profiles = response.profiles
                    ProfileMerge.applyToPrefs(profiles, prefs)
                    // Without a profile matching the current id, the local entries go in front
                    if (profiles.none { it.id == prefs.currentProfileId }) {
                        // For example, if the server returns [A, B] and the current id matches
                        // neither, state becomes the local entries followed by A and B.
                        profiles = ProfileMerge.withLocalProfile(emptyList(), prefs) + profiles
                    }
                    state.value = profiles
                }
                .onFailure { state.value = ProfileMerge.withLocalProfile(emptyList(), prefs) }
            // Kids mode is read before switching to the IO dispatcher; a failure leaves state
            // untouched.
            1 -> runCatching {
                val kidsMode = prefs.isKidsMode
                withContext(Dispatchers.IO) { apiClient.fetchFilterLevels(kidsMode) }
            }.onSuccess { state.value = it }
            2 -> {
                // State must hold a String or null here; null sends nothing, and a failed update
                // is ignored.
                val value = state.value as String?
                if (value != null) {
                    runCatching { apiClient.updateLanguage(prefs.deviceId, value) }
                }
            }
            // On success, the languages go both to state and to prefs; on failure, neither
            // changes.
            3 -> runCatching { withContext(Dispatchers.IO) { apiClient.fetchCatalogLanguages() } }
                .onSuccess { response ->
                    state.value = response.languages
                    prefs.saveLanguages(response.languages)
                }
            4 -> runCatching { apiClient.fetchProfiles(prefs.deviceId) }
                .onSuccess { response ->
                    val profiles = response.profiles
                    ProfileMerge.applyToPrefs(profiles, prefs)
                    // Unlike mode 0, this always passes the server list through withLocalProfile, with no
                    // check for the current profile.
                    state.value = ProfileMerge.withLocalProfile(profiles, prefs)
                }
                .onFailure { state.value = ProfileMerge.withLocalProfile(emptyList(), prefs) }
            else -> {
                // Without an account id, the load returns early and state keeps its old value.
                val accountId = prefs.accountId ?: return
                // Reports for "p1", "p1" and a blank id produce the map {p1: [first, second]}; the
                // blank one is dropped.
                runCatching { withContext(Dispatchers.IO) { apiClient.fetchWeeklyReports(accountId) } }
                    .onSuccess { response ->
                        // Reports grouped by profile id; entries without a usable id are skipped
                        state.value = response.reports
                            .mapNotNull { report -> report.profileId?.takeIf { !it.isBlank() }?.let { it to report } }
                            .groupBy({ it.first }, { it.second })
                    }
            }
        }
    }
}
