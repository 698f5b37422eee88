package app.ui2

import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import app.data.ApiClient
import app.data.BlockableShow
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import q.Callback

class BlockListViewModel {
    val items = mutableStateOf<List<BlockableShow>>(emptyList())
    val loading = mutableStateOf(false)
    val emptyState = mutableStateOf(false)
    val newKeys = mutableStateOf<Set<String>>(emptySet())
    val pendingStates = mutableStateOf<Map<String, Boolean>>(emptyMap())
    val savingKeys = mutableStateOf<Set<String>>(emptySet())
    val title = mutableStateOf<String?>(null)
    val callback = Callback(17)

    var loaded = false

    val selectedCount: Int get() = items.value.count { it.blocked }

    suspend fun loadShows(api: ApiClient, prefs: PrefsStore, analytics: EventTracker, maxHarmScore: Int?, maxAge: Int?) {
        loading.value = true
        val outcome = runCatching {
            api.getBlockableShows(
                prefs.activeProfileId,
                prefs.languages,
                app.account.AccountHelper.countryCode(),
                maxHarmScore ?: prefs.contentFilterLevel,
                maxAge ?: prefs.kidAgeYears,
                prefs.allowSpookyVideos,
                prefs.appLanguageCode,
            )
        }
        outcome.onSuccess { response ->
            val result = response.shows
            // An empty stored set means the list has never been opened, so nothing is flagged as
            // new on the first load and the current keys become the baseline.
            val seenShowKeys: Set<String> = prefs.prefs.getStringSet("block_shows_seen_keys", emptySet()) ?: emptySet()
            val currentKeys: Set<String> = result.map { it.showKey }.toSet()
            newKeys.value = if (seenShowKeys.isNotEmpty()) {
                currentKeys - seenShowKeys
            } else {
                emptySet()
            }
            // The seen set is written only once; later loads compare against that first baseline
            // rather than the previous visit.
            if (seenShowKeys.isEmpty()) prefs.prefs.edit().putStringSet("block_shows_seen_keys", currentKeys).apply()
            items.value = result
            title.value = response.viewerRegion
            emptyState.value = false
            analytics.track("show_block_list_opened", mapOf("rowCount" to result.size.toString()))
        }
        // A failed load keeps any rows already shown and sets the empty state only when there is
        // nothing to display.
        if (outcome.exceptionOrNull() != null && items.value.isEmpty()) emptyState.value = true
        loading.value = false
        loaded = true
    }

    suspend fun toggleShow(show: BlockableShow, newState: Boolean, showSuccess: () -> Unit, save: suspend () -> Unit) {
        val key = show.showKey
        // A key in savingKeys has a save in flight, so a second toggle of the same row is ignored
        // until the first save finishes.
        if (savingKeys.value.contains(key)) return
        savingKeys.value = savingKeys.value + key
        // Clearing the pending entry drops any earlier failed state for this row before the new
        // attempt.
        pendingStates.value = pendingStates.value - key
        setShowSelected(key, newState)

        try {
            save()
        } catch (e: Exception) {
            // Revert to the original selection and remember the state that failed to save
            setShowSelected(show.showKey, show.blocked)
            // Cancellation still reverts the row and records the pending state before rethrowing,
            // so the UI never keeps an unsaved selection.
            pendingStates.value = pendingStates.value + (show.showKey to newState)
            if (e is CancellationException) throw e
            return
        } finally {
            // Runs on success, failure and cancellation, so the row always becomes toggleable
            // again.
            savingKeys.value = savingKeys.value - show.showKey
        }
        showSuccess()
    }

    fun setShowSelected(showKey: String, selected: Boolean) {
        items.value = items.value.map { if (it.showKey == showKey) it.copy(blocked = selected) else it }
    }

    /** A row's tap: [ShowUnlockAction] kind 0 toggles the show's block; [retry] is its other kind, which saves the
     *  state that failed to save again. */
    fun toggle(show: BlockableShow, api: ApiClient, prefs: PrefsStore, tracker: EventTracker, scope: CoroutineScope) =
        ShowUnlockAction(this, show, api, prefs, tracker, scope, 0)()

    fun retry(show: BlockableShow, api: ApiClient, prefs: PrefsStore, tracker: EventTracker, scope: CoroutineScope) =
        ShowUnlockAction(this, show, api, prefs, tracker, scope, 1)()

    /** ShowUnlockAction's names for the keys whose save is in flight and for the states that failed to save. */
    val inFlightKeys: Set<String> get() = savingKeys.value
    val updating: Set<String> get() = savingKeys.value
    val pendingValues: Map<String, Boolean> get() = pendingStates.value

    /** Saves the show's new block state for the profile [installId]: SubmitCoroutine logs the change and syncs it
     *  through [toggleShow]. */
    suspend fun submit(show: BlockableShow, newBlocked: Boolean, prefs: PrefsStore, tracker: EventTracker, api: ApiClient, email: String) =
        coroutineScope { SubmitCoroutine(this@BlockListViewModel, show, newBlocked, prefs, tracker, api, email)(this) }
}
