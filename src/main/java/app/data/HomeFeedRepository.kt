package app.data

import app.account.AccountHelper
import android.os.SystemClock
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.cache.CacheStore
import app.cache.CacheStore as ConfigStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.LanguageSupport
import app.data.EventTracker as Analytics
import app.data.WatchListVideoItem as FeedItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

class HomeFeedRepository(
    val api: ApiClient,
    val settings: AppSettings,
    val configStore: ConfigStore,
    val cacheStore: CacheStore,
    val analytics: Analytics
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val feedState = mutableStateOf<AllowedVideosResponse?>(null)
    val videosState = mutableStateOf<List<Video>>(emptyList())
    val hasMoreState = mutableStateOf(false)
    val errorState = mutableStateOf<String?>(null)
    val loadingState = mutableStateOf(false)
    /** The [filterKey] home's feed was last shown under; home asks for the feed again once it moves on (HomeScreens). */
    var feedKey: String? = null
    val feedListState = LazyListState(0, 0)
    val recommendedState = mutableStateOf<List<SearchShortcut>>(emptyList())
    val prefetchState = mutableStateOf<List<Video>?>(null)
    val prefetchListState = LazyListState(0, 0)
    val backfillState = mutableStateOf<TopicsResponse?>(null)
    val extraState = mutableStateOf<List<Video>?>(null)
    val warmupState = mutableStateListOf<Video>()
    val monitorState = mutableStateOf<List<Video>?>(null)
    val monitorListState = LazyListState(0, 0)
    val scrollState = ScrollState(0)
    val fallbackState = mutableStateOf<List<FeedItem>?>(null)
    val sessionIds = LinkedHashSet<String>()
    val excludedIdsState = mutableStateOf<Set<String>>(emptySet())
    var loadMoreJob: Job? = null
    var lastSeedKey: String? = null
    var refreshJob: Job? = null
    var retryJob: Job? = null
    var lastFeedKey: String? = null
    var loadedFeedKey: String? = null
    var feedLoadJob: Job? = null
    var cachedKey: String? = null
    var warmupJob: Job? = null
    var lastPrefetchKey: String? = null
    var prefetchJob: Job? = null
    var lastRequestKey: String? = null
    var pendingLoadJob: Job? = null
    var refreshCounter = 0
    var requestCount = 0

    init {
        val listStates = listOf(feedListState, prefetchListState, monitorListState)
        for (state in listStates) {
            // Each list starts at the top when the repository is created.
            scope.launch { state.scrollToItem(0) }
        }
    }

    /**
     * Loads the first page. A fresh load is tried up to three times with a growing pause;
     * when every attempt fails the error is shown, reported and a retry is scheduled.
     */
    suspend fun fetchFeed(refresh: Boolean) {
        // Appending pages is tried once; only a fresh load retries.
        if (!refresh) {
            loadPage(false)
            return
        }
        var lastError: Throwable? = null
        val attempts = 3
        var attempt = 0
        // With three attempts the pauses are 0, 900 and 1800 ms, about 2.7 s of waiting before the
        // error is shown.
        while (attempt < attempts) {
            if (attempt > 0) {
                delay(attempt * 900L)
            }
            lastError = loadPage(true)
            if (lastError == null) {
                loadingState.value = false
                return
            }
            attempt++
        }
        // Only reached when all attempts failed, so lastError is the last attempt's failure.
        errorState.value = lastError?.message ?: "feed request failed"
        loadingState.value = false
        val detail = lastError?.let { "${it::class.simpleName}: ${it.message}" } ?: "feed request failed"
        analytics.track(
            "client_error",
            mapOf(
                "context" to "home_feed_load_failed",
                "detail" to "$detail | attempts=3 | host=${api.host()}",
                "apiHost" to api.host()
            )
        )
        // A retry that is still pending is replaced, so at most one scheduled reload exists.
        retryJob?.cancel()
        // reload() returns early while loadingState is true, which is why loadingState is cleared
        // before this.
        retryJob = scope.launch { reload() }
    }

    /** Fills in missing topic images from the cache, the server or finally the fallback loader. */
    suspend fun withImages(response: TopicsResponse, fallback: suspend () -> TopicsResponse): TopicsResponse {
        if (response.topics.isEmpty()) return response
        // If any topic already has an image the response is returned unchanged, even when other
        // topics lack one.
        if (response.topics.any { !it.iconDataUrl.isNullOrBlank() }) return response
        val imageKey = response.iconPackUrl
        val images: Map<String, String>? = if (imageKey == null || imageKey.isBlank()) {
            null
        } else {
            // Order of sources: cached images for this key, then the server, then the newest
            // cached set under any key.
            withContext(Dispatchers.IO) { cacheStore.readImages(imageKey) } ?: run {
                val fetched = runCatching {
                    withContext(Dispatchers.IO) { api.fetchImages(imageKey) }
                }.getOrNull()?.takeIf { it.icons.isNotEmpty() }
                if (fetched != null) {
                    cacheStore.saveImages(fetched.hash, imageKey, fetched.icons)
                    fetched.icons
                } else {
                    withContext(Dispatchers.IO) { cacheStore.readLatestImages() }
                }
            }
        }
        if (images != null) {
            val topics = response.topics.map { topic ->
                val imageUrl = topic.clusterLabel?.let { images[it] }
                if (imageUrl != null && !imageUrl.isBlank()) {
                    Topic(topic.clusterLabel, topic.name, topic.shortName, imageUrl, topic.allowedVideoCount, topic.averageEntertainingScore)
                } else {
                    topic
                }
            }
            return TopicsResponse(topics, response.sort, response.iconPackUrl)
        }
        // Reached when there is no image key or no source gave images; a failing fallback keeps
        // the original response.
        return runCatching { fallback() }.getOrElse { response }
    }

    /** Fetches one page of videos; returns the failure, or null when the page was applied. */
    suspend fun loadPage(reset: Boolean): Throwable? {
        val result = runCatching {
            val topics = settings.pendingLanguages
            val profileId = settings.activeProfileId
            val kidDob = settings.kidDobOrDefault
            val filterLevel = settings.contentFilterLevel.toDouble()
            val minDuration = settings.minVideoDurationSeconds
            val allowSpooky = settings.allowSpookyVideos
            // A reset asks for a fresh list, so nothing is excluded; an appended page excludes
            // every id already shown.
            val excludeVideoIds = if (reset) {
                emptyList<String>()
            } else {
                videos().mapNotNull { it.id }
            }

            api.fetchAllowedVideos(
                topics,
                profileId,
                kidDob,
                filterLevel,
                minDuration,
                allowSpooky,
                reset,
                reset,
                excludeVideoIds,
                AccountHelper.countryCode(),
                null,
                null
            )
        }
        result.onSuccess { response ->
            if (reset) {
                feedState.value = response
            }
            // Appending keeps earlier videos, so a page is never lost on a later failure; a failed
            // load changes no state.
            val list = if (reset) response.videos else videos() + response.videos
            videosState.value = list
            // A full page of 20 or more suggests more exist; a shorter page stops loadMore().
            hasMoreState.value = response.videos.size >= 20
            errorState.value = null
            rememberSeen(response.videos)
            HomeFeedStats.lastLoadedAt = SystemClock.elapsedRealtime()
        }
        return result.exceptionOrNull()
    }

    /** Starts the prefetch and waits until it produced results or its job ended. */
    suspend fun awaitPrefetch() {
        prefetch()
        val job = feedLoadJob
        // Without a running load there is nothing to wait for, and a non-null prefetch means
        // results are already in; either way this returns at once.
        if (job == null || prefetchState.value != null) return
        // Whichever watcher finishes first completes this; completing it a second time has no
        // effect, so a load that ends after results arrived is harmless.
        val ready = CompletableDeferred<Unit>()
        val readyWatcher = scope.launch {
            snapshotFlow { prefetchState.value }.first { it != null }
            ready.complete(Unit)
        }
        val jobWatcher = scope.launch {
            job.join()
            ready.complete(Unit)
        }
        try {
            ready.await()
        } finally {
            readyWatcher.cancel()
            jobWatcher.cancel()
        }
    }

    fun hideVideo(video: Video, wholeChannel: Boolean, alsoOnScreen: List<Video>, onDone: (() -> Unit)?) {
        val channelId = video.channelName
        val id = video.id ?: return
        // Hiding a whole channel collects that channel's ids from every list on screen, plus this
        // video's id even when it has none of its own peers.
        val ids: Set<String> = if (wholeChannel && !channelId.isNullOrBlank()) {
            val candidates = videos() +
                (monitorItems() ?: emptyList()) +
                (extraState.value ?: emptyList()) +
                (feed()?.today ?: emptyList()) +
                (feed()?.newVideos ?: emptyList()) +
                (fallbackItems() ?: emptyList()).mapNotNull { it.video } +
                alsoOnScreen
            (candidates.filter { it.channelName == channelId }.mapNotNull { it.id } + id).toSet()
        } else {
            setOf(id)
        }
        // If every id is already excluded, the block is not sent again and onDone is not
        // called.
        if (!excludedIds().containsAll(ids)) {
            // Exclusions are updated before the block request, so hidden videos vanish at once.
            excludedIdsState.value = excludedIds() + ids
            scope.launch {
                api.hideVideos(ids, wholeChannel, video)
                onDone?.invoke()
            }
        }
    }

    fun filterKey(): String {
        val profileId = settings.activeProfileId
        val filterLevel = settings.contentFilterLevel
        val duration = settings.minVideoDurationSeconds
        val spooky = settings.allowSpookyVideos
        val languages = settings.languages
        val rulesVersion = settings.prefs.getInt("block_rules_version", 0)
        // Any change to profile, filter level, duration, spooky flag, languages or block rules
        // yields a new key, which invalidates warmup and prefetch results.
        return "$profileId:$filterLevel:d$duration:s$spooky:$languages:b$rulesVersion"
    }

    fun monitorItems(): List<Video>? = monitorState.value
    fun feed(): AllowedVideosResponse? = feedState.value
    fun videos(): List<Video> = videosState.value
    fun excludedIds(): Set<String> = excludedIdsState.value
    fun recommended(): List<SearchShortcut> = recommendedState.value
    fun fallbackItems(): List<FeedItem>? = fallbackState.value

    fun loadMore() {
        // Does nothing while a page is loading or after a short last page.
        if (loadMoreJob?.isActive == true || !hasMoreState.value) return
        loadMoreJob = scope.launch { fetchFeed(false) }
    }

    fun loadWarmup() {
        val currentKey = filterKey()
        // Same key with items present, or a load still running, means the current warmup results
        // are kept.
        val shouldReuse = cachedKey == currentKey
        if (shouldReuse) {
            val isEmpty = warmupState.isEmpty()
            val isActive = warmupJob?.isActive == true
            if (!isEmpty || isActive) {
                return
            }
        }
        if (cachedKey != currentKey) {
            warmupState.clear()
        }
        cachedKey = currentKey
        warmupJob?.cancel()
        warmupJob = scope.launch {
            val items = runCatching { api.warmupVideos(currentKey) }.getOrNull() ?: return@launch
            // Results are dropped if the filter key changed while the request ran.
            if (cachedKey == currentKey) {
                warmupState.addAll(items)
            }
        }
    }

    fun prefetch() {
        val currentKey = filterKey()
        // Prefetch for this exact key already finished.
        if (loadedFeedKey == currentKey) return
        val hasChanged = lastFeedKey == currentKey
        val isActive = feedLoadJob?.isActive == true
        // A load for this same key is already running.
        if (hasChanged && isActive) {
            return
        }
        // Results from a different key are cleared so old content is not shown while the new load
        // runs.
        if (lastFeedKey != currentKey) {
            prefetchState.value = null
            backfillState.value = null
            extraState.value = null
        }
        lastFeedKey = currentKey
        feedLoadJob?.cancel()
        val langCode = settings.appLanguageCode
        // A blank stored language falls back to the system language.
        val acceptLanguage = if (langCode.isBlank()) LanguageSupport.systemLanguageCode() else langCode
        val cacheKey = "$currentKey:$acceptLanguage"
        feedLoadJob = scope.launch { runCatching {
            val topics = api.topics(cacheKey, acceptLanguage)
            backfillState.value = withImages(topics) { api.topics(cacheKey, acceptLanguage, true) }
            prefetchState.value = api.recommendedVideos(cacheKey, acceptLanguage)
            // Set only after both requests succeed, so a cancelled or failed load is retried on
            // the next call.
            loadedFeedKey = currentKey
        } }
    }

    /** Remembers the ids of shown videos so later refreshes can exclude them. */
    fun rememberSeen(list: List<Video>) {
        // sessionIds keeps insertion order and ignores duplicates and videos without an id.
        for (id in list.asSequence().mapNotNull { it.id }) {
            sessionIds.add(id)
        }
    }

    suspend fun refresh(analytics: Analytics?) {
        val currentKey = f@ filterKey()
        val seed = buildRequestKey(++refreshCounter, "home")
        val startedAt = System.currentTimeMillis()
        val result = runCatching {
            val topics = settings.pendingLanguages
            val profileId = settings.activeProfileId
            val kidDob = settings.kidDobOrDefault
            val filterLevel = settings.contentFilterLevel.toDouble()
            val minDuration = settings.minVideoDurationSeconds
            val allowSpooky = settings.allowSpookyVideos
            // Excludes everything seen this session as well as what is on screen, so a refresh
            // brings new videos.
            val excludeVideoIds = (sessionIds + videos().mapNotNull { it.id }).toList()
            api.fetchAllowedVideos(
                topics,
                profileId,
                kidDob,
                filterLevel,
                minDuration,
                allowSpooky,
                true,
                true,
                excludeVideoIds,
                AccountHelper.countryCode(),
                seed,
                0.12
            )
        }
        // Keep the refresh indicator visible for a minimum time
        val elapsed = System.currentTimeMillis() - startedAt
        // For example, a response after 200 ms waits another 250 ms.
        if (elapsed < 450L) {
            delay(450L - elapsed)
        }
        // A failed refresh leaves the current feed and error state untouched.
        val response = result.getOrNull() ?: return
        val videos = response.videos
        // An empty result, or a filter change during the request, keeps the current feed.
        if (videos.isNotEmpty() && filterKey() == currentKey) {
            feedState.value = response
            videosState.value = videos
            hasMoreState.value = videos.size >= 20
            errorState.value = null
            rememberSeen(videos)
            if (analytics != null) {
                analytics.track(
                    "home_feed_refreshed",
                    mapOf(
                        "videoCount" to videos.size.toString(),
                        "excludedCount" to sessionIds.size.toString(),
                        "seed" to seed
                    )
                )
            }
            delay(220L)
        }
    }

    fun reload() {
        // A load already in progress is not restarted.
        if (loadingState.value) return
        retryJob?.cancel()
        loadingState.value = true
        refreshJob?.cancel()
        refreshJob = scope.launch { fetchFeed(true) }
    }

    fun setMonitorItems(list: List<Video>?) {
        monitorState.value = list
    }

    /**
     * The message the home feed shows in place of its videos: the last failed load's error, such as
     * a rate block's "temporarily blocked for 30s"; null while there is none.
     */
    val titleState get() = errorState

    /** Takes the message down, as when the rate block it told of has run out; the scheduled reload goes on. */
    fun clearTitle() {
        errorState.value = null
    }

    /** Waits until the feed's load ([reload]) and the topics and recommendations ([prefetch]) running now have ended. */
    suspend fun awaitRefresh() {
        refreshJob?.join()
        feedLoadJob?.join()
    }

    /** The active profile's favourite videos, newest first, as the last [loadFavorites] gave them; null before it. */
    val favoritesState = mutableStateOf<List<Video>?>(null)

    /** Loads the active profile's favourite videos (`api/youtube/favorite-videos`) into [favoritesState]. */
    fun loadFavorites() {
        scope.launch { refreshFavorites() }
    }

    /** The genres (clusters) the genre screen shows as tiles; null until [loadClusters] has them. */
    val clusters = mutableStateOf<List<Topic>?>(null)

    /** The name of the genre whose videos [categories] holds; null for the curated videos. */
    val selectedClusterName = mutableStateOf<String?>(null)

    /** The videos under the genre tiles: the selected genre's, else the curated ones; null until loaded. */
    val categories get() = extraState

    /** The genre screen's list. */
    val listState = androidx.compose.foundation.lazy.grid.LazyGridState()

    /** Loads the genres for the active profile's filter (`api/youtube/genres2`) into [clusters]. */
    suspend fun loadClusters() {
        val language = topicLanguage()
        runCatching { api.topics("${filterKey()}:$language", language) }.onSuccess { clusters.value = it.topics }
    }

    /** Shows [topic]'s videos (`api/youtube/genres2/videos`) through ClusterLoader: the cached ones at once, then the fetched ones. */
    suspend fun selectCluster(topic: Topic, api: ApiClient, settings: AppSettings) {
        selectedClusterName.value = topic.name
        rowState.value = topic.clusterLabel ?: return
        app.settings.account.ClusterLoader(this, mutableStateOf(++clusterSelections), clusterLoadingState, api, settings).loadClusterVideos()
    }

    /** Loads the curated videos (`api/youtube/recommended-videos`) while no genre is selected. */
    suspend fun refreshCategories(attempt: Int) {
        if (selectedClusterName.value != null) return
        val language = topicLanguage()
        runCatching { api.recommendedVideos("${filterKey()}:$language", language) }.onSuccess { extraState.value = it }
    }

    /** The app language the genre lists are asked in; a blank one falls back to the system's. */
    private fun topicLanguage() = settings.appLanguageCode.ifBlank { LanguageSupport.systemLanguageCode() }

    /** The parent's block of [video] (or its whole channel) from the genre screen: hidden as [hideVideo] hides it. */
    fun blockVideo(api: ApiClient, settings: AppSettings, video: Video, wholeChannel: Boolean) {
        hideVideo(video, wholeChannel, extraState.value.orEmpty(), null)
    }

    /** The videos of each genre rail, by cluster label, as the last genre batch (RefreshCoroutine2) gave them. */
    val clusterCache = HashMap<String, List<Video>>()

    /** The label of the genre whose videos are asked for (ClusterLoader.loadClusterVideos); a result for another is dropped. */
    val rowState = mutableStateOf<String?>(null)

    /** The label of the genre whose videos are loading now; null once they are in. */
    val clusterLoadingState = mutableStateOf<Any?>(null)

    /** Genre selections so far; ClusterLoader loads for any but none. */
    var clusterSelections = 0

    /** The favourites as `api/youtube/favorite-videos` last gave them (ClusterLoader.refreshPromoted); null before. */
    val promotedState = mutableStateOf<List<FeedItem>?>(null)

    fun getPromoted(): List<FeedItem>? = promotedState.value

    /** The favourites screen's list (ClusterLoader.refreshPromoted's): the favourite items, and whether none could be loaded. */
    val favoriteItemsState = mutableStateOf<Any?>(null)
    val favoritesFailedState = mutableStateOf<Any?>(false)

    /** Loads the active profile's favourites, the cached ones first, into [favoriteItemsState] and [favoritesState]. */
    suspend fun refreshFavorites() {
        app.settings.account.ClusterLoader(this, favoritesFailedState, favoriteItemsState, api, settings).refreshPromoted()
        @Suppress("UNCHECKED_CAST")
        favoritesState.value = (favoriteItemsState.value as List<FeedItem>?)?.mapNotNull { it.video }
    }

    /** The profile's most watched favourites (`api/youtube/favorites`, most viewed first); null before [loadPlaylists]. */
    val playlistsState = mutableStateOf<List<FeedItem>?>(null)

    fun loadPlaylists() {
        scope.launch {
            runCatching { withContext(Dispatchers.IO) { api.fetchFavorites(settings.activeProfileId) } }
                .onSuccess { playlistsState.value = it.videos }
        }
    }

    /**
     * The local half of a hide: [video] (or, with [wholeChannel], every video of its channel on screen) leaves the lists at
     * once and [onHidden] filters the caller's list; the caller sends the block (ChannelVideoLoadLambda).
     */
    fun updateExcludedIds(video: Video, wholeChannel: Boolean, alsoOnScreen: List<Video>, onHidden: () -> Unit) {
        val id = video.id ?: return
        val channel = video.channelName
        val ids = if (wholeChannel && !channel.isNullOrBlank()) {
            (videos() + extraState.value.orEmpty() + alsoOnScreen).filter { it.channelName == channel }.mapNotNull { it.id } + id
        } else {
            listOf(id)
        }
        excludedIdsState.value = excludedIds() + ids
        onHidden()
    }

    /** Whether the feed is loading ([reload]), as the search fallback's signal (HomeSignalTask) reads it. */
    val isLoading get() = loadingState

    /** Loads the feed again ([reload]), for the search fallback's videos when it has none. */
    fun refresh() = reload()

    /** The key of the feed the home screen asks for: the profile's filters and block rules. */
    fun buildFeedKey(): String = filterKey()

    /** The key of the load HomeImagePrefetch started last ([loadFeed]). */
    var feedLoadKey: String? = null

    fun getFeed(): AllowedVideosResponse? = feed()

    /** The curated videos ([loadFeed]'s, `api/youtube/recommended-videos`); null before. */
    fun getPinned(): List<Video>? = prefetchState.value

    /** Loads what home shows beside its feed for [key]: the curated videos ([getPinned]) and the favourites ([getPromoted]). */
    suspend fun loadFeed(key: String) {
        val language = topicLanguage()
        runCatching { api.recommendedVideos("$key:$language", language) }.onSuccess { prefetchState.value = it }
        refreshFavorites()
    }

    companion object {
        @JvmStatic
        fun buildRequestKey(counter: Int, prefix: String): String {
            // Locale.US keeps the date in ASCII digits whatever the device language.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                calendar = Calendar.getInstance()
            }
            val today = formatter.format(Date())
            return "$prefix-$today-refresh-$counter"
        }
    }
}

/** The home screen's view model, as the genre screen (ClusterScreen) names it, is the feed repository. */
typealias HomeViewModel = HomeFeedRepository

/** The loader of home's feed, as the search fallback's signal (HomeSignalTask) names it. */
typealias FeedLoader = HomeFeedRepository
