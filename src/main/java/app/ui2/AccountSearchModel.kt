/*
 * Holds the Compose state for finding and managing a profile's parent channels, and runs the
 * network calls that change it. A search fills results. A row's tap goes through toggle, which
 * removes the channel, opens the paywall, parks the channel for the warning, or adds it. add and
 * remove share sync, which marks the channel busy, calls the client, merges the server's copy into
 * results and channels, and rolls the row back on failure. toggle and confirm take add and remove
 * as callbacks, so they stay synchronous while the suspend calls run in a coroutine the caller
 * launches.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.data.ApiClient
import app.data.ApiException
import app.data.EventTracker
import app.data.ParentChannel
import app.data.ParentChannelAddRequest
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope

/** The parent-channel search: its results, the channels being changed, and the one waiting for the warning. */
class AccountSearchModel {
    /** Channels whose add or remove is being synced; a tap on one does nothing. */
    var selectedIds: Set<String> by mutableStateOf(emptySet())

    /** Channels locked against a change. */
    var mutex: Set<String> by mutableStateOf(emptySet())

    /**
     * These are the latest search's channels: each search replaces them whole, and updateAccount
     * and sync patch them one channel at a time.
     */
    val results: MutableState<List<ParentChannel>> = mutableStateOf(emptyList())

    /** A channel held back until the parent accepts the parent-channel warning. */
    val pendingWarningChannel: MutableState<ParentChannel?> = mutableStateOf(null)

    /** The search field's text; a search runs only when the keyboard's Search action fires. */
    val searchQuery: MutableState<String> = mutableStateOf("")

    /** The channels the parent added for the active profile. */
    val channels: MutableState<List<ParentChannel>> = mutableStateOf(emptyList())

    /** True while a search runs; a second search is ignored until it ends. */
    val isSearching: MutableState<Boolean> = mutableStateOf(false)

    /** True while the added channels load. */
    val loading: MutableState<Boolean> = mutableStateOf(false)

    /** Loads the channels already added for the active profile; a failed load keeps what is shown. */
    suspend fun loadResults(api: ApiClient, prefs: PrefsStore) {
        // loading is cleared in finally, so it is reset even if the coroutine is cancelled.
        loading.value = true
        try {
            runCatching { api.parentChannels(prefs.activeProfileId) }.onSuccess { channels.value = it.channels }
        } finally {
            loading.value = false
        }
    }

    /** Searches channels by the trimmed query; queries shorter than 2 characters are ignored. */
    suspend fun search(api: ApiClient, prefs: PrefsStore, tracker: EventTracker?) {
        // For example, " a " trims to "a", which has length 1, so nothing runs; "ab" goes ahead.
        val query = searchQuery.value.trim()
        // There is no suspension point between this check and the set below. A call that comes in
        // while another search waits on the network therefore sees isSearching and returns.
        if (query.length < 2 || isSearching.value) return
        isSearching.value = true
        try {
            val response = api.searchParentChannels(query, prefs.activeProfileId)
            results.value = response.channels
            // The event gives where the results came from, how many there are, and whether
            // youtubeUnavailable was set, all as strings.
            tracker?.track(
                "parent_channel_searched",
                mapOf(
                    "source" to response.source,
                    "resultCount" to response.channels.size.toString(),
                    "youtubeUnavailable" to response.youtubeUnavailable.toString(),
                )
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; only other failures are
            // reported.
            if (e is kotlinx.coroutines.CancellationException) throw e
            // A failed search empties the results rather than leaving the previous query's
            // channels on screen.
            results.value = emptyList()
            // Errors that are not ApiException carry no status and are reported as "transport".
            val detail = (e as? ApiException)?.code?.toString() ?: "transport"
            tracker?.track("client_error", mapOf("context" to "parent_channel_search_failed", "detail" to detail))
        } finally {
            isSearching.value = false
        }
    }

    /** Adds [channel] to the active profile's channels; while it runs the channel shows as being changed. */
    suspend fun add(channel: ParentChannel, api: ApiClient, prefs: PrefsStore, tracker: EventTracker?) =
        sync(channel, "add", tracker) {
            // The request carries the active profile and the channel's id, title, thumbnail and
            // handle; sync merges the channel the server returns.
            api.addParentChannel(ParentChannelAddRequest(prefs.activeProfileId, channel.channelId, channel.title, channel.thumbnailUrl, channel.handle)).channel
        }

    /** Shows [channel] in the results as [added] at once, before the backend answers (a row's tap, ItemSelectHandler). */
    fun updateAccount(channel: ParentChannel, added: Boolean) {
        // Only the row with a matching channelId changes. Other rows and the added list are
        // untouched, and an id missing from results changes nothing.
        results.value = results.value.map { if (it.channelId == channel.channelId) it.copy(added = added) else it }
    }

    /** Takes [channel] off the active profile's channels. */
    suspend fun remove(channel: ParentChannel, api: ApiClient, prefs: PrefsStore, tracker: EventTracker?) =
        sync(channel, "remove", tracker) { api.removeParentChannel(prefs.activeProfileId, channel.channelId).channel }

    /** Runs one add or remove of [channel], then puts the server's copy in the results and the added list. */
    private suspend fun sync(channel: ParentChannel, action: String, tracker: EventTracker?, call: suspend () -> ParentChannel) {
        val id = channel.channelId
        // Marking the id busy first makes toggle ignore more taps on it until the finally block
        // clears it.
        selectedIds = selectedIds + id
        try {
            val updated = call()
            results.value = results.value.map { if (it.channelId == id) updated else it }
            // The server's copy decides. If it reports added, it replaces the entry with the same
            // id in channels or is appended; otherwise that id is dropped. For example, with
            // channels [A], B returned as added gives [A, B], and A returned as not added gives
            // [].
            channels.value = if (updated.added) {
                if (channels.value.any { it.channelId == id }) channels.value.map { if (it.channelId == id) updated else it }
                else channels.value + updated
            } else {
                channels.value.filterNot { it.channelId == id }
            }
            tracker?.track(if (updated.added) "parent_channel_added" else "parent_channel_removed", mapOf("channelId" to id))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            // This rolls the row back: a failed remove shows the channel as added again and a
            // failed add shows it as not added, undoing updateAccount's early change.
            updateAccount(channel, action == "remove")
            val detail = (e as? ApiException)?.code?.toString() ?: "transport"
            // The context names the action, for example parent_channel_add_failed, with the status
            // code or "transport" as the detail.
            tracker?.track("client_error", mapOf("context" to "parent_channel_${action}_failed", "detail" to detail))
        } finally {
            // The id is cleared in finally, so a failure or cancellation never leaves the channel
            // blocked against taps.
            selectedIds = selectedIds - id
        }
    }

    /**
     * A row's tap: removes an added channel, else adds it. An add must fit under the plan's channel limit (a limit
     * of zero or less, or no entitlement, means no cap), else the paywall opens; before the parent has accepted the
     * warning the channel waits in [pendingWarningChannel]. Taps on a channel being changed do nothing.
     */
    fun toggle(channel: ParentChannel, prefs: PrefsStore, add: (ParentChannel) -> Unit, remove: (ParentChannel) -> Unit, onOpenPaywall: () -> Unit) {
        val id = channel.channelId
        // Busy or locked channels return before anything else, so a double tap during a sync
        // starts nothing.
        if (id in selectedIds || id in mutex) return
        if (channel.added) {
            remove(channel)
            return
        }
        val entitlement = prefs.entitlementCache.value
        // The limit is taken only when the check on the entitlement returns true. A null
        // entitlement, features or limit, or a limit of zero or less, gives null, so no cap
        // applies.
        val limit = if (io.sentry.config.a_2.f0(entitlement)) entitlement?.features?.parentChannels?.takeIf { it > 0 } else null
        when {
            // For example, with a limit of 3 and 3 channels already added, 3 >= 3 and the paywall
            // opens; with 2 added, toggle moves on to the warning check.
            limit != null && channels.value.size >= limit -> onOpenPaywall()
            // The warning flag is checked only after the limit, so a parent at the limit sees the
            // paywall, not the warning.
            prefs.prefs.getBoolean("parent_channels_warning_seen", false) -> add(channel)
            else -> pendingWarningChannel.value = channel
        }
    }

    /** The parent accepted the warning for [channel]: it is not shown again, and the channel is added. */
    fun confirm(channel: ParentChannel, prefs: PrefsStore, tracker: EventTracker?, add: (ParentChannel) -> Unit) {
        // The pending channel is cleared first, and acceptance is then stored, so later taps in
        // toggle add at once.
        pendingWarningChannel.value = null
        prefs.prefs.edit().putBoolean("parent_channels_warning_seen", true).apply()
        tracker?.track("parent_channel_warning_accepted", mapOf("channelId" to channel.channelId))
        // add is the caller's callback, not this class's add, so the caller decides how the sync
        // is launched.
        add(channel)
    }
}

/** The add of [channel] that a row's tap launches (ItemSelectHandler kind 0): [AccountSearchModel.add]. */
fun ParentChannelSync(model: AccountSearchModel, channel: ParentChannel, api: ApiClient, prefs: PrefsStore, tracker: EventTracker):
    suspend CoroutineScope.() -> Unit = { model.add(channel, api, prefs, tracker) }

/** The remove of [channel], ItemSelectHandler's other kind, which hands the same values over in another order. */
fun ParentChannelSync(model: AccountSearchModel, channel: ParentChannel, prefs: PrefsStore, tracker: EventTracker, api: ApiClient):
    suspend CoroutineScope.() -> Unit = { model.remove(channel, api, prefs, tracker) }
