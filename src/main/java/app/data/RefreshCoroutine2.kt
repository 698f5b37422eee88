/*
 * Runs one of two feed refreshes for a HomeFeedRepository, picked by caseIndex: search shortcuts
 * or genre video clusters. Both read filters from the repository's settings, call its api on the
 * IO dispatcher and give up quietly on any failure. Both also drop a result whose key no longer
 * matches accountKey, so a reply for an older filter never lands. Shortcuts are published to
 * recommendedState and clusters are stored in clusterCache.
 */
package app.data

import app.account.AccountHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * accountKey is the key snapshot taken when the job was created, and each branch compares it with
 * the repository's current key.
 */
internal class RefreshCoroutine2(
    private val caseIndex: Int,
    private val viewModel: HomeFeedRepository,
    private val accountKey: String,
) {
    /** Case 0 refreshes the search shortcuts, every other case the genre video batches. */
    suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> runFirst(scope)
            else -> runSecond(scope)
        }
    }

    suspend fun runFirst(scope: CoroutineScope) {
        val settings = viewModel.settings
        val api = viewModel.api
        // Reading the settings inside runCatching means an exception there, or in the network
        // call, ends the refresh just as a failed request does.
        val fetchResult = runCatching {
            val genres = settings.pendingLanguages
            val deviceId = settings.deviceId
            val query = settings.kidDobOrDefault
            val durationMinutes = settings.contentFilterLevel.toDouble()
            val currentId = AccountHelper.countryCode()
            withContext(Dispatchers.IO) { api.fetchSearchShortcuts(genres, deviceId, currentId, query, durationMinutes, settings.minVideoDurationSeconds, settings.allowSpookyVideos) }
        }
        if (fetchResult.isFailure) {
            return
        }
        val response = fetchResult.getOrThrow()
        // For this branch the key is the filter key joined to the kid date of birth by a colon. If
        // either one changed while the request was in flight, the shortcuts are discarded.
        if (viewModel.filterKey() + ":" + settings.kidDobOrDefault != accountKey) {
            return
        }
        val filtered = ArrayList<SearchShortcut>()
        for (item in response.shortcuts) {
            // Shortcuts with a blank query or a cover without a video id are skipped before de-duplication.
            if (!item.query.isBlank() && !item.cover.id.isNullOrEmpty()) {
                filtered.add(item)
            }
        }
        // Drop shortcuts whose query only differs by case
        val seen = HashSet<String>()
        // The first shortcut for each lowercased query wins and the order is kept, so "Cats",
        // "cats", "Dogs" gives "Cats", "Dogs".
        val unique = ArrayList<SearchShortcut>()
        for (item2 in filtered) {
            val key = item2.query.lowercase()
            if (seen.add(key)) {
                unique.add(item2)
            }
        }
        // The whole list is replaced, and an empty list is published as well when every shortcut
        // was filtered out.
        viewModel.recommendedState.value = unique
    }

    suspend fun runSecond(scope: CoroutineScope) {
        viewModel.awaitRefresh()
        // The key is checked before the fetch to skip a stale request, and again after it to
        // discard a reply that arrived after the key changed.
        if (viewModel.filterKey() != accountKey) {
            return
        }
        val settings = viewModel.settings
        val api = viewModel.api
        val fetchResult = runCatching { withContext(Dispatchers.IO) { api.fetchGenreVideos(settings.pendingLanguages, settings.deviceId, AccountHelper.countryCode(), settings.kidDobOrDefault, settings.contentFilterLevel.toDouble(), settings.minVideoDurationSeconds, settings.allowSpookyVideos) } }
        if (fetchResult.isFailure) {
            return
        }
        val response = fetchResult.getOrThrow()
        if (viewModel.filterKey() != accountKey) {
            return
        }
        val iterator = response.genres.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val clusterLabel = item.clusterLabel
            val videos = item.videos
            // Skipped genres leave any earlier cache entry for their label untouched, and a label
            // repeated in one response keeps its last video list.
            if (clusterLabel == null || videos.isEmpty()) {
                continue
            }
            viewModel.clusterCache.put(clusterLabel, videos)
        }
    }
}
