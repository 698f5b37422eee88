/*
 * Loads video lists into Compose state. One path fills the promoted row, first from the repository
 * cache and then from a network fetch of favorites for the active profile. The other path fetches
 * videos for the currently selected row using the stored content settings. Both paths turn any
 * exception into a null result. They write results into the passed states and into the
 * repository's states and cache, so the repository carries data from one call to the next.
 */
package app.settings.account

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.GenreVideosFetch
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.data.Video
import app.data.fetchFavoriteVideos
import app.genre.ClusterScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.AccountHelper

class ClusterLoader(val viewModel: HomeFeedRepository, val loadingState: MutableState<Any?>, val clusters: MutableState<Any?>, val api: ApiClient, val settings: PrefsStore) {
    /**
     * The error flag is cleared first. Cached promoted videos are shown only when nothing is on
     * screen yet, so a later network success simply replaces them.
     */
    suspend fun refreshPromoted() {
        loadingState.value = false
        if (clusters.value == null) {
            val cached = viewModel.getPromoted()
            if (cached != null) {
                clusters.value = cached
            }
        }
        val fetched = try {
            api.fetchFavoriteVideos(settings.activeProfileId)
        } catch (e: Throwable) {
            null
        }
        if (fetched != null) {
            clusters.value = fetched.videos
            viewModel.promotedState.value = fetched.videos
        }
        // Flag the failure only when nothing could be shown.
        if (fetched == null && clusters.value == null) {
            loadingState.value = true
        }
    }

    suspend fun loadClusterVideos() {
        // The value is read but not used.
        val callCheck = ClusterScreen.ZERO
        // loadingState must hold a Number here, and a zero stops the load before any state is
        // touched.
        val current = (loadingState.value as Number).toInt()
        if (current == 0) {
            return
        }
        val selectedOrRank = viewModel.rowState.value
        if (selectedOrRank == null) {
            return
        }

        // Putting the selected value into clusters lets the final step tell whether this load is
        // still the latest one. Meanwhile the cached list for that row is shown at once while the
        // fetch runs.
        clusters.value = selectedOrRank
        viewModel.extraState.value = viewModel.clusterCache[selectedOrRank]
        // The settings and country code are read inside the try, before the switch to the IO
        // dispatcher, so a failure while reading them counts as a failed fetch.
        val fetched = try {
            val pendingLangs = settings.getPendingLanguages()
            val profileId = settings.activeProfileId
            val kidDob = settings.getKidDobOrDefault()
            val contentLevel = settings.getContentFilterLevel()
            val minDuration = settings.getMinVideoDuration()
            val allowSpooky = settings.getAllowSpookyVideos()
            val restricted = AccountHelper.countryCode()
            withContext(Dispatchers.IO, GenreVideosFetch(api, null, selectedOrRank, api, pendingLangs, profileId, restricted, kidDob, contentLevel, minDuration, allowSpooky))
        } catch (e: Throwable) {
            null
        }
        if (fetched != null) {
            // Results for a cluster that is no longer selected are dropped.
            if (viewModel.rowState.value == selectedOrRank) {
                var fetchedVideos = fetched.videos
                val extra = viewModel.extraState.value
                val callCheck3 = ClusterScreen.ZERO
                // Cached videos still present in the new result keep their place at the front.
                if (extra != null && extra.isNotEmpty()) {
                    val itemIds = mutableListOf<String>()
                    val iterator = fetchedVideos.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        val id = v.id
                        if (id != null) itemIds.add(id)
                    }
                    // Example: cached [A, B, C] and fetched [B, D, A] keep A and B in cached order
                    // and then append D, giving [A, B, D]. C is dropped because the new result
                    // lacks it. Cached videos with a null id never move to the front, and fetched
                    // videos with a null id are always kept.
                    val first = itemIds.toSet()
                    val cacheSet = mutableListOf<Video>()
                    for (e in extra) {
                        val id = e.id
                        if (id != null && first.contains(id)) cacheSet.add(e)
                    }
                    if (cacheSet.isNotEmpty()) {
                        val hasFetched = mutableListOf<String>()
                        val iterator4 = cacheSet.iterator()
                        while (iterator4.hasNext()) {
                            val v = iterator4.next()
                            val id = v.id
                            if (id != null) hasFetched.add(id)
                        }
                        val second = hasFetched.toSet()
                        val extraVideos = mutableListOf<Video>()
                        val iterator42 = fetchedVideos.iterator()
                        while (iterator42.hasNext()) {
                            val v = iterator42.next()
                            val id = v.id
                            if (!second.contains(id)) extraVideos.add(v)
                        }
                        fetchedVideos = cacheSet + extraVideos
                    }
                }
                viewModel.extraState.value = fetchedVideos
                // An empty result is shown but not cached, so the earlier cached list for this row
                // stays.
                if (fetchedVideos.isNotEmpty()) {
                    viewModel.clusterCache.put(selectedOrRank, fetchedVideos)
                }
            }
        }
        val callCheck2 = ClusterScreen.ZERO
        val currentClusters = clusters.value
        // The marker is cleared only when no newer load has replaced it, so another load's
        // in-progress value is left alone.
        if (currentClusters == selectedOrRank) {
            clusters.value = null
        }
    }
}
