/*
 * Runs a home search with up to three attempts and writes the results into the given Compose
 * states. The busy flag platformActive2 is set at the start and cleared at the end. A successful
 * attempt fills every result state, bumps the isLoadingMore counter and records a load event. If
 * the last attempt threw, all result states are reset and a client error event is recorded.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.UnavailableShow
import app.data.Video

internal suspend fun HomeSearchLoader(
    prefs: PrefsStore,
    analytics: EventTracker,
    api: ApiClient,
    searchQuery: MutableState<String?>,
    searchContext: String,
    feedLanguage: MutableState<UnavailableShow?>,
    platformActive2: MutableState<Boolean>,
    pinnedVideos: MutableState<List<String>>,
    windowColor: MutableState<List<Video>>,
    searchResults: MutableState<List<Video>>,
    activeSearchWindow: MutableState<List<Video>>,
    pendingInitialLaunch: MutableState<Int>,
    hasMoreHomeVideos: MutableState<Boolean>,
    isLoadingMore: MutableState<Int>,
) {
    // A null query returns at once and leaves every state, including the busy flag, untouched.
    val query = searchQuery.value ?: return
    platformActive2.value = true
    // An empty language list gives "all"; this value is used only in the analytics event.
    val resolvedLanguage = prefs.getSearchLanguages().joinToString(",")
        .ifBlank { "all" }
    val requestStartedAt = System.currentTimeMillis()
    analytics.track(
        "home_search_submitted",
        mapOf("query" to query, "surface" to "home"),
    )

    val maxRetryAttempts = 3
    var lastError: Throwable? = null
    for (retryIndex in 0 until maxRetryAttempts) {
        val attempt = retryIndex + 1
        if (attempt > 1) {
            // Attempt 2 waits 900 ms and attempt 3 waits 1800 ms before calling the API.
            delay(900L * retryIndex)
        }
        // Settings are read fresh on each attempt, so a change made between retries is used.
        val searchResult = runCatching {
            api.fetchSearchResults(
                query,
                prefs.getSearchLanguages(),
                prefs.appLanguage,
                searchContext,
                prefs.getDefaultBaseUrl(),
                prefs.getSearchScoreThreshold(),
                prefs.getSearchResultLimit(),
                prefs.isStrictFilterEnabled(),
            )
        }
        val search = searchResult.getOrNull()
        if (search == null) {
            // A missing result without an error is retried as well and leaves no error behind.
            lastError = searchResult.exceptionOrNull()
            continue
        }
        val hints = search.unavailableShow
        activeSearchWindow.value = search.videos
        // Suggested videos whose id also appears among the other-language results are removed. For
        // example, other languages with ids a and b and suggestions a and c leave only c; entries
        // with a null id exclude nothing.
        val otherLanguages = search.otherLanguages.orEmpty()
        val otherLanguageIds = otherLanguages
            .mapNotNull { it.id }
            .toHashSet()
        windowColor.value = otherLanguages
        searchResults.value = search.suggested
            .orEmpty()
            .filterNot { it.id in otherLanguageIds }
        pinnedVideos.value = search.didYouMean
            .orEmpty()
            .filter { it.isNotBlank() }
        feedLanguage.value = hints
        // A missing hidden count is stored as zero.
        pendingInitialLaunch.value = search.strictFilterHiddenCount ?: 0
        // A successful search sets this to false, while a failed one sets it to true below.
        hasMoreHomeVideos.value = false
        // Incremented on every successful search, so observers can react even when the results are
        // unchanged.
        isLoadingMore.value = isLoadingMore.value + 1
        // Only the English name is reported, and it is null when there is no hint or no English
        // entry.
        val hintLabel = hints?.names?.get("en")
        val elapsedEndedAt = System.currentTimeMillis()
        analytics.track(
            "search_results_loaded",
            mapOf(
                "query" to query,
                "videoCount" to search.videos.size.toString(),
                "suggestedCount" to searchResults.value.size.toString(),
                "otherLanguagesCount" to otherLanguages.size.toString(),
                "didYouMeanCount" to pinnedVideos.value.size.toString(),
                "unavailableShow" to hintLabel,
                "filterLanguages" to resolvedLanguage,
                "elapsedMs" to (elapsedEndedAt - requestStartedAt).toString(),
                "surface" to "home",
            ),
        )
        // Clearing the error here keeps the failure branch below from undoing a success.
        lastError = null
        break
    }

    val finalError = lastError
    // Reached only when the final attempt threw, so attempts is always reported as three.
    if (finalError != null) {
        searchResults.value = emptyList()
        windowColor.value = emptyList()
        pinnedVideos.value = emptyList()
        feedLanguage.value = null
        activeSearchWindow.value = emptyList()
        pendingInitialLaunch.value = 0
        hasMoreHomeVideos.value = true
        analytics.track(
            "client_error",
            mapOf(
                "context" to "home_search_failed",
                "detail" to "${finalError.message ?: "search request failed"} | attempts=$maxRetryAttempts",
            ),
        )
    }
    // Cleared after success and after failure alike.
    platformActive2.value = false
}
