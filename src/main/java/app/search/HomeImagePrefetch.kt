/*
 * Makes sure the home feed has loaded, then asks Coil's shared image loader to fetch thumbnails
 * for the first few videos of each feed section. HomeImagePrefetch reuses or restarts the
 * repository's feed load job, waits for it and for idle, then reads the feed, pinned and promoted
 * lists and queues at most one thumbnail request per unique URL. HomeImagePrefetchSettle hides the
 * boot overlay at once and, when no initial launch is pending, shows it again after twelve
 * seconds.
 */
package app.search

import android.content.Context
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.data.HomeFeedRepository
import app.data.awaitIdle
import app.ui.buildThumbnailUrls

internal suspend fun HomeImagePrefetch(
    pendingInitialLaunch: Boolean,
    viewModel: HomeFeedRepository,
    context: Context,
) {
    // Without a pending initial launch nothing is loaded or prefetched.
    if (!pendingInitialLaunch) return

    // Start a feed load unless one for the same key is still running or its data is already there.
    val feedKey = viewModel.buildFeedKey()
    // A load is reused only when its key matches and either its job is still running or both
    // pinned and promoted data are already present.
    val reuseCurrentLoad = viewModel.feedLoadKey == feedKey &&
        (viewModel.feedLoadJob?.isActive == true ||
            (viewModel.getPinned() != null && viewModel.getPromoted() != null))
    if (!reuseCurrentLoad) {
        viewModel.feedLoadKey = feedKey
        // The old job is cancelled before being replaced, so only the job for the newest key can
        // still write feed data.
        viewModel.feedLoadJob?.cancel()
        viewModel.feedLoadJob = viewModel.scope.launch {
            viewModel.loadFeed(feedKey)
        }
    }
    // This waits for whichever job is current, reused or new; if no job was ever set it returns at
    // once.
    viewModel.feedLoadJob?.join()
    awaitIdle()

    val feed = viewModel.getFeed()
    val today = feed?.today
    val newVideos = feed?.newVideos
    val pinned = viewModel.getPinned()
    val promoted = viewModel.getPromoted()?.mapNotNull { it.video }
    // Missing sections are dropped and each remaining one is capped at six videos, so at most 24
    // thumbnails are considered.
    val languageSections = listOfNotNull(today, newVideos, pinned, promoted)
        .map { section -> section.take(6) }
    // With no sections at all there is nothing to prefetch. With sections of sizes 6 and 3,
    // indices 0 to 5 are walked, and from index 3 on only the first section contributes.
    val maxSize = languageSections.maxOfOrNull { it.size } ?: return
    val imageLoader = Coil.imageLoader(context)
    val prefetchedUrls = mutableSetOf<String>()

    // Walks the sections row by row so the first items of every section are requested first.
    fun prefetchIndex(index: Int) {
        languageSections.forEach { section ->
            val video = section.getOrNull(index) ?: return@forEach
            // Only the first candidate thumbnail URL is used; a video with no URL is skipped.
            val url = buildThumbnailUrls(video.thumbnailUrl, video.id).firstOrNull() ?: return@forEach
            // A video shown in two sections yields the same URL twice, and the failed add stops
            // the second request.
            if (!prefetchedUrls.add(url)) return@forEach
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .memoryCacheKey(MemoryCache.Key(url))
                    .build(),
            )
        }
    }

    for (index in 0 until maxSize) {
        prefetchIndex(index)
    }
}

internal suspend fun HomeImagePrefetchSettle(
    pendingInitialLaunch: Boolean,
    bootOverlayVisible: MutableState<Boolean?>,
    bootOverlayPausedVisible: MutableState<Boolean?>,
) {
    bootOverlayVisible.value = false
    if (pendingInitialLaunch) {
        bootOverlayPausedVisible.value = false
        return
    }
    // Reached only when no initial launch is pending.
    delay(12_000L)
    bootOverlayVisible.value = true
}
