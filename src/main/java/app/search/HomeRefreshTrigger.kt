/*
 * Starts background refresh work on the repository's scope without waiting for it.
 * HomeRefreshTrigger refreshes favorites only while that tab is selected. HomeRefreshTriggerCount
 * starts a feed warmup keyed by feed key and base URL.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import app.data.ApiClient
import app.data.HomeFeedRepository

internal fun HomeRefreshTrigger(
    viewModel: HomeFeedRepository,
    selectedTab: MutableState<HomeTab>,
) {
    if (selectedTab.value == HomeTab.FAVORITES) {
        viewModel.scope.launch {
            viewModel.refreshFavorites()
        }
    }
}

internal suspend fun HomeRefreshTriggerCount(
    refreshCount: MutableState<Int>,
    viewModel: HomeFeedRepository,
) {
    // Any refresh count above zero forces a new warmup past both skip checks below.
    val force = refreshCount.value > 0
    // Joining both parts means a change of base URL alone starts a new warmup.
    val key = "${viewModel.buildFeedKey()}:${viewModel.settings.getDefaultBaseUrl()}"
    if (!force && viewModel.lastRequestKey == key) {
        return
    }
    val warmup = viewModel.warmupJob
    if (!force && warmup?.isActive == true) {
        return
    }
    // The key is stored before launching, so a repeat call with the same key is skipped even while
    // the warmup runs.
    viewModel.lastRequestKey = key
    warmup?.cancel()
    viewModel.warmupJob = viewModel.scope.launch {
        ApiClient.prefetchFeed(viewModel, key)
    }
}
