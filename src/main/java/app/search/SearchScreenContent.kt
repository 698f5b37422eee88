/*
 * Runs the home search as one state holder whose mutable states drive a single Content composable.
 * Typing updates text, which restarts the debounced completions fetch. Submitting, whether from
 * the keyboard or a tapped suggestion, hands the query to SearchInputHandler, which sets query and
 * typing. A change of query or of the submission counter relaunches HomeSearchLoader, which fills
 * the result states in place. Content shows the panel while typing or with no query, otherwise
 * Results, which switches to Fallback once loading ends with neither main nor other-language
 * videos. close resets the field and query so a reopened search starts over.
 */
package app.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cast.coroutines.UiCallback
import app.data.ApiClient
import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.PrefsStore
import app.data.RefreshCoroutine2
import app.data.SearchCompletion
import app.data.UnavailableShow
import app.data.Video
import app.settings.account.SearchInputHandler
import app.ui.SearchFallbackVideos
import app.ui.VideoCardComposables
import com.synerel.bombom.R
import kotlinx.coroutines.delay

/**
 * The child's search on home (every event it sends names the "home" surface), in place of the feed while [open]: the search
 * field; while the child types, the recent searches and the server's completions for the text, and with the field empty the
 * search shortcuts; once a query is submitted (SearchInputHandler keeps it among the recent searches), its results
 * (HomeSearchLoader) under their header (NudgeBannerContent: the query, the unavailable show, the count the filter hid): the
 * "did you mean" words, the videos, those in other languages and the suggested ones, or, when nothing was found, the fallback
 * (SearchFallbackVideos) with the suggested videos, or home's own if the search failed. A result tapped is reported
 * (SearchResultsContent) and goes to [onVideoSelected] with all the videos shown, a fallback video with the fallback's.
 */
class SearchScreenContent(
    private val api: ApiClient,
    private val prefs: PrefsStore,
    private val analytics: EventTracker,
    private val repository: HomeFeedRepository,
    private val onVideoSelected: (Any?, Any?) -> Unit,
) {
    /** Whether the search stands in place of home's feed: home's search button opens it, its close ends it. */
    val open = mutableStateOf(false)
    /**
     * The field is nullable but is always read through orEmpty, so null behaves like an empty
     * field.
     */
    private val text = mutableStateOf<String?>("")
    private val query = mutableStateOf<String?>(null)
    /**
     * This counter is bumped on every submit, so resubmitting the same query still relaunches the
     * loader effect, whose other key would be unchanged.
     */
    private val submissions = mutableIntStateOf(0)
    /**
     * Seeded once from prefs when this holder is built; the same state object is then handed to
     * SearchInputHandler and ResultsUpdater.
     */
    private val recent = mutableStateOf<Any?>(prefs.recentSearches)
    /** True while the child types (the panel shows), false once a query is submitted (its results show). */
    private val typing = mutableStateOf<Any?>(true)
    /**
     * Cleared whenever the text changes, so completions for old text never sit beside new text.
     */
    private val completions = mutableStateOf<List<SearchCompletion>>(emptyList())
    private val loading = mutableStateOf(false)
    private val unavailable = mutableStateOf<UnavailableShow?>(null)
    private val didYouMean = mutableStateOf<List<String>>(emptyList())
    private val otherLanguages = mutableStateOf<List<Video>>(emptyList())
    private val suggested = mutableStateOf<List<Video>>(emptyList())
    private val videos = mutableStateOf<List<Video>>(emptyList())
    /**
     * Holds the number of videos the filter hid. The header shows it only while hiddenDismissed is
     * false, and each new load sets hiddenDismissed back to false.
     */
    private val hiddenCount = mutableStateOf(0)
    private val hiddenDismissed = mutableStateOf(false)
    /** Set when the search failed: the fallback then offers home's videos. */
    private val failed = mutableStateOf(false)
    /**
     * Handed to HomeSearchLoader along with the other result states.
     */
    private val loads = mutableStateOf(0)
    /**
     * Chosen after each load: home's videos when the search failed, otherwise the suggested
     * videos.
     */
    private val fallbackVideos = mutableStateOf<List<Any?>>(emptyList())

    /**
     * query is typed String?, but SearchInputHandler takes MutableState<Any?>. The unchecked cast
     * shares the same state object, so whatever the handler writes is what Content reads.
     */
    @Suppress("UNCHECKED_CAST")
    private val onSearch = SearchInputHandler(prefs, recent, query as MutableState<Any?>, typing, 3)

    /** Submits [value] as the query, as the keyboard's search key does with the field's text. */
    fun submit(value: String) {
        // Blank or whitespace-only input is ignored and leaves every state untouched.
        if (value.isBlank()) return
        text.value = value
        // loading is raised before the handler runs. That keeps Results on the progress bar
        // instead of the fallback until the loader finishes.
        loading.value = true
        submissions.intValue++
        onSearch(value)
    }

    /** Ends the search: home's feed shows again, and the next search starts from an empty field. */
    fun close() {
        // Only the input side is reset. typing goes back to true so a reopened search starts on
        // the panel.
        open.value = false
        text.value = ""
        query.value = null
        typing.value = true
        completions.value = emptyList()
    }

    @Composable
    fun Content() {
        // While the search shows, the system back gesture closes it instead of leaving home.
        BackHandler { close() }
        val typed = text.value.orEmpty()
        // Editing the field sets typing again, so the results give way to the panel as soon as the
        // child changes the text.
        SearchComponents.searchField(typed, { text.value = it; typing.value = true }, ::submit, ::close)
        // Keyed on Unit, so this runs once each time Content enters composition. Its key string
        // joins the repository's filter key and the child's birth date with a colon.
        LaunchedEffect(Unit) { RefreshCoroutine2(0, repository, repository.filterKey() + ":" + prefs.kidDobOrDefault).invoke(this) }
        // Keyed on the typed text, so each edit cancels the previous run, including one still
        // waiting in delay. That makes the 200 ms wait a debounce: typing "ca" then "cat" within
        // 200 ms asks only for "cat".
        LaunchedEffect(typed) {
            completions.value = emptyList()
            if (typed.isBlank()) return@LaunchedEffect
            delay(200)
            // Any failure of the completions call leaves the list empty instead of surfacing an
            // error.
            completions.value = runCatching { api.searchSuggestions(typed.trim(), prefs.getSearchLanguages()).completions }.getOrDefault(emptyList())
        }
        val submitted = query.value
        // Keyed on both the query and the submission count, so repeating the same query also
        // reloads.
        LaunchedEffect(submitted, submissions.intValue) {
            if (submitted == null) return@LaunchedEffect
            // A new load brings the hidden-count notice back, even if the child dismissed it for
            // the previous query.
            hiddenDismissed.value = false
            HomeSearchLoader(prefs, analytics, api, query, "home", unavailable, loading, didYouMean, otherLanguages, suggested, videos,
                hiddenCount, failed, loads)
            // Read after HomeSearchLoader returns, so failed and suggested already hold this
            // load's outcome.
            fallbackVideos.value = if (failed.value) repository.videos() else suggested.value
        }
        // The panel takes precedence while typing, so editing after a search hides the results
        // without clearing them.
        if (typing.value == true || submitted == null) Panel(typed) else Results()
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Panel(typed: String) {
        // recent is cast to List<String> on every recomposition. Recent searches and completions
        // both submit, while the fourth argument only fills the field.
        SearchComponents.suggestionsPanel(recent.value as List<String>, typed, ::submit, { text.value = it },
            ResultsUpdater(prefs, recent, 0) as (String) -> Unit, Modifier, completions.value,
            SuggestionClickHandler(analytics, ::submit, text, 1))
        // Home's recommended entries serve as shortcuts. They show only when the field is empty
        // and at least one entry exists.
        val shortcuts = repository.recommended()
        if (typed.isNotBlank() || shortcuts.isEmpty()) return
        // The row's items (UiCallback kind 8: ContentLambda kind 2's tiles, keyed by their queries); a tile tapped is reported
        // as `home_search_shortcut_tapped`, then its query searched (kind 11).
        LazyRow(contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            UiCallback(8, shortcuts, UiCallback(11, analytics, ::submit))(this)
        }
    }

    @Composable
    private fun Header() {
        // After a dismissal the banner receives 0 as the count, which hides the notice while
        // hiddenCount itself keeps its value.
        NudgeBannerContent(query, if (hiddenDismissed.value) 0 else hiddenCount.value, hiddenDismissed, unavailable, prefs, ::close)
        // Without any "did you mean" words, the header ends after the banner.
        if (didYouMean.value.isEmpty()) return
        SearchComponents.sectionHeader(stringResource(R.string.search_did_you_mean))
        Row(Modifier.padding(horizontal = 8.dp)) {
            // A tapped word goes through SuggestionClickHandler with the query state and mode 0,
            // whereas the panel passes the text state and mode 1.
            didYouMean.value.forEach { word -> TextButton({ SuggestionClickHandler(analytics, ::submit, query, 0)(word) }) { Text(word) } }
        }
    }

    @Composable
    private fun Results() {
        // Fallback shows only when loading has ended and both the main and other-language lists
        // are empty; suggested videos alone do not count as results.
        if (!loading.value && videos.value.isEmpty() && otherLanguages.value.isEmpty()) return Fallback()
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Header()
            // During a reload the bar shows above whatever cards the states still hold.
            if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            Cards(videos.value)
            if (otherLanguages.value.isNotEmpty()) {
                // Section headers are ActionRegistry composables, invoked directly with the
                // current composer.
                ActionRegistry.searchLanguagesHeader.invoke(currentComposer, 0)
                Cards(otherLanguages.value)
            }
            if (suggested.value.isNotEmpty()) {
                ActionRegistry.searchSuggestionsHeader.invoke(currentComposer, 0)
                Cards(suggested.value)
            }
        }
    }

    /**
     * Card indices restart at 0 for each section, because each Cards call numbers only its own
     * list.
     */
    @Composable
    private fun Cards(list: List<Video>) = list.forEachIndexed { index, video ->
        VideoCardComposables.VideoCard(video, { onResult(video) }, false, null, null, null, null, false, false,
            Modifier.padding(horizontal = 16.dp, vertical = 6.dp), index)
    }

    /**
     * A result tapped (SearchResultsContent branch 0): reported as `search_result_tapped` with the section it was in
     * (UiCallback kind 9) and its place among all the videos shown, then played with those videos as its list (home's
     * [onVideoSelected] takes the video and the list).
     */
    @Suppress("UNCHECKED_CAST")
    private fun onResult(video: Video) {
        // The section lists are copied into new ArrayLists at tap time, so the report and the play
        // list match what was on screen.
        val kindOf = UiCallback(9, ArrayList(otherLanguages.value), ArrayList(suggested.value))
        // The play list concatenates main, other-language and suggested videos in display order,
        // so positions count across sections: the first suggested video after 5 main and 2
        // other-language ones sits at index 7. The four-argument callback drops its last two
        // values.
        SearchResultsContent(kindOf, analytics, ArrayList(videos.value + otherLanguages.value + suggested.value), ArrayList(videos.value),
            ArrayList(suggested.value), ArrayList(otherLanguages.value), prefs, { v: Any?, list: Any?, _: Any?, _: Any? -> onVideoSelected(v, list) },
            query as MutableState<Any?>).invoke(video)
    }

    /** Nothing found: the header, then the fallback's message and videos (BlockScreenLambda kind 1). */
    @Composable
    private fun Fallback() {
        // The fallback shown is reported; with none to show, home's feed is fetched again unless the search still loads
        // (HomeSignalTask mode 0).
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(fallbackVideos.value) {
            // Keyed on fallbackVideos, so each new fallback list reruns the report and the refetch
            // decision.
            HomeSignalTask(fallbackVideos.value, analytics, query.value, repository, query as MutableState<Any?>, loading as MutableState<Any?>)(this)
        }
        // The header over the fallback's message and videos is BlockScreenLambda's kind 1.
        val header: @Composable () -> Unit = { Header() }
        // A fallback video plays with the fallback list as its list, not with the search results.
        val onVideo: (Any?) -> Unit = { video -> onVideoSelected(video, fallbackVideos.value) }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // BlockScreenLambda is invoked directly with the current composer and kind 1.
            app.ui.BlockScreenLambda(header, onVideo, query, fallbackVideos, 1).invoke(currentComposer, 0)
        }
    }
}
