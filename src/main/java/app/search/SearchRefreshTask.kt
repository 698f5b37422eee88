/*
 * Re-runs the current search query against the video backend, using filters read from stored
 * preferences, and publishes the results into several Compose states. The request runs on the IO
 * dispatcher, and any failure is swallowed. A minimum loading time is enforced before results are
 * applied. Results are dropped if the query changed meanwhile or the video list is null. Suggested
 * videos are deduplicated against the other-language results before a refresh event is tracked.
 */
package app.search

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.data.Video
import app.data.VideoListFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun SearchScreenContent.searchRefreshTask(
        request: PrefsStore, settings: EventTracker, repository: HomeFeedRepository, suggestions: ApiClient,
        profileHint: String,
        searchQuery: MutableState<String?>,
        videos: MutableState<List<Video>?>, otherLanguageVideos: MutableState<List<Video>>,
        extraItems: MutableState<List<Video>>,
        visibleLanguages: MutableState<List<String>>,
        unavailableShow: MutableState<app.data.UnavailableShow?>,
        hiddenCount: MutableState<Int>,
) {
    val requestedQueryState = searchQuery.value ?: return
    val analyticsQuery = requestedQueryState
    val loadingElapsed = System.currentTimeMillis()

    // Any failure while building or running the request leaves the current results untouched.
    val response = runCatching {
        val excludeCtas = (request.pendingLanguages)
        val profileId = (request.activeProfileId)
        val scopedLanguages = (request.kidDobOrDefault)
        val maxAgeRating = (request.contentFilterLevel)
        val minDurationSeconds = (request.minVideoDuration)
        val includeSpooky = (request.allowSpookyVideos)
        // The counter is incremented before use, so each call gets a new seed even when the query
        // is the same.
        val recommendationSeed = (HomeFeedRepository.buildSeed(++repository._requestCount, "search"))
        val aspectRatio = 1.0
        withContext(Dispatchers.IO) {
            VideoListFetch(
                client = (suggestions),
                language = null,
                query = analyticsQuery,
                library = (suggestions),
                excludeCtas = excludeCtas,
                profileId = profileId,
                profileHint = profileHint,
                scopedLanguages = scopedLanguages,
                maxAgeRating = maxAgeRating,
                minDurationSeconds = minDurationSeconds,
                includeSpooky = includeSpooky,
                recommendationSeed = recommendationSeed,
                aspectRatio = aspectRatio,
            )
        }
    }.getOrNull()
    // Keep the loading state visible for at least 450 ms.
    val elapsedForSpinner = System.currentTimeMillis() - loadingElapsed
    // Example: a 300 ms request waits 150 ms more, while a 600 ms request does not wait at all.
    // The wait also happens when the request failed.
    if (elapsedForSpinner < 450) {
        delay(450 - elapsedForSpinner)
    }

    // Each early return from here on leaves every result state as it was.
    if (response == null) return
    val refreshedSuggestions = response.videos
    val otherLanguages = response.otherLanguages ?: emptyList()
    if (refreshedSuggestions.isEmpty() && otherLanguages.isEmpty()) return
    // Discards a result whose query is no longer the current one, so a slow refresh cannot
    // overwrite results for newer input.
    if (searchQuery.value != analyticsQuery) return
    if (videos.value == null) return
    // Only ids of other-language results are collected here. Videos without an id are skipped, so
    // they never cause a suggestion to be filtered out.
    val searchResultIds = HashSet<String>()
    for (video in otherLanguages) {
        val id = (video.id)
        if (id != null) searchResultIds.add(id)
    }
    videos.value = refreshedSuggestions
    otherLanguageVideos.value = otherLanguages
    // Skip suggested videos already listed among the other-language results.
    val suggestedVideos = response.suggested ?: emptyList()
    // A suggestion without an id is always kept, because it cannot match anything in the set.
    extraItems.value = (if (suggestedVideos.isEmpty()) suggestedVideos else suggestedVideos.filter {
        val id = (it.id)
        id == null || id !in searchResultIds
    })
    val languageCodes = response.didYouMean ?: emptyList()
    visibleLanguages.value = (languageCodes.filter { it.isNotBlank() })
    unavailableShow.value = (response.unavailableShow)
    hiddenCount.value = ((response.strictFilterHiddenCount ?: 0))
    settings.track(
        "search_results_refreshed",
        mapOf(
            "query" to analyticsQuery,
            "videoCount" to refreshedSuggestions.size.toString(),
            "otherLanguagesCount" to otherLanguages.size.toString(),
            "surface" to "home",
        ),
    )
    // The trailing 220 ms pause holds the caller back after the results have been published.
    delay(220)
}
