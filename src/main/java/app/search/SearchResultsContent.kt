/*
 * Builds search-result content, chosen by branch. Branch 0 is a tap handler that logs a
 * search_result_tapped event and then opens the video. Branch 1 is a lazy grid of result cells
 * followed by a footer, and branch 2 is a lazy list followed by a load-more footer while a next
 * page exists. Each constructor fixes its branch and stores its arguments in the same untyped
 * fields, whose names fit only branch 0, so invoke casts them back per branch. p1 is the tapped
 * Video in branch 0 and the lazy scope in the other branches.
 */
package app.search

import app.data.AppSettings
import app.data.EventTracker
import app.data.ItemActions
import app.data.Video
import app.lists.FooterContent
import app.lists.GridKeySelector
import app.player.IdSet
import app.player.PlaybackOrigin
import app.ui.IndexedItemKey
import app.ui.VideoKeySelector
import app.ui.IndexedItemKey as p0
import app.ui.content.ItemLambda as f2_2
import w0.d1_2
import w0.g2_2

class SearchResultsContent : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    @JvmField val branch: Int
    @JvmField val source: Any?
    @JvmField val analytics: Any?
    @JvmField val videos: Any?
    @JvmField val results: Any?
    @JvmField val suggested: Any?
    @JvmField val otherLanguages: Any?
    @JvmField val queryState: w0.v0_2<Any?>
    @JvmField val settings: Any?
    @JvmField val callback: Function<*>

    /**
     * nextPage is stored in analytics and later decides whether the footer is added, with null
     * meaning no footer.
     */
    constructor(items: List<*>, nextPage: Int?, onItemClick: Function2<*, *, *>, label: String, scope: dc.x_2, itemActions: ItemActions, queryState: w0.v0_2<Any?>, selectionState: w0.v0_2<Any?>, onLoadMore: Function0<*>) {
        branch = 2
        source = items
        analytics = nextPage
        videos = onItemClick
        results = label
        suggested = scope
        otherLanguages = itemActions
        this.queryState = queryState
        settings = selectionState
        callback = onLoadMore
    }

    /**
     * The footer state, onLoadMore and onRetry are stored here only to be passed on to
     * ComposeSectionLambda's branch 0 as the grid footer.
     */
    constructor(items: List<*>, settings: AppSettings, tracker: EventTracker, scope: dc.x_2, onOpen: Function0<*>, queryState: w0.v0_2<Any?>, footerState: d1_2, onLoadMore: Function0<*>, onRetry: Function0<*>) {
        branch = 1
        source = items
        this.settings = settings
        analytics = tracker
        videos = scope
        results = onOpen
        this.queryState = queryState
        suggested = footerState
        otherLanguages = onLoadMore
        callback = onRetry
    }

    /**
     * allVideos is the full list used for the position, ids and playback, while the three other
     * lists are used only for their sizes in the event.
     */
    constructor(kindOf: Function1<*, *>, tracker: EventTracker, allVideos: ArrayList<*>, results: ArrayList<*>, suggested: ArrayList<*>, otherLanguages: ArrayList<*>, settings: AppSettings, onVideoClick: Function4<*, *, *, *, *>, queryState: w0.v0_2<Any?>) {
        branch = 0
        source = kindOf
        analytics = tracker
        videos = allVideos
        this.results = results
        this.suggested = suggested
        this.otherLanguages = otherLanguages
        this.settings = settings
        callback = onVideoClick
        this.queryState = queryState
    }

    override operator fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val kindOf = source as Function1<Any?, Any?>
                val tracker = analytics as EventTracker
                val allVideos = videos as ArrayList<*>
                val resultList = results as ArrayList<*>
                val suggestedList = suggested as ArrayList<*>
                val otherLanguageList = otherLanguages as ArrayList<*>
                val appSettings = settings as AppSettings
                val onVideoClick = callback as Function4<Any?, Any?, Any?, Any?, Any?>
                val video = p1 as Video
                val id = video.id
                // kindOf must return a String for the video, and the same value goes into both the
                // event's kind and PlaybackOrigin.
                val kind = kindOf.invoke(video) as String
                val query = queryState.value as String? ?: ""
                // The position is the zero-based index of the first video with the same id, as a
                // String, or null when none matches. For example, a match at the third element
                // gives "2".
                val position = allVideos.indexOfFirst { (it as Video).id == id }.takeIf { it >= 0 }?.toString()
                // Languages are joined with commas, so [en, de] gives en,de, while an empty list
                // gives a blank string, which is reported as all.
                val filterLanguages = appSettings.languages.joinToString(",").ifBlank { "all" }
                tracker.track(
                    "search_result_tapped",
                    mapOf(
                        "query" to query,
                        "videoId" to id,
                        "position" to position,
                        "kind" to kind,
                        "resultCount" to resultList.size.toString(),
                        "suggestedCount" to suggestedList.size.toString(),
                        "otherLanguagesCount" to otherLanguageList.size.toString(),
                        "filterLanguages" to filterLanguages,
                        "surface" to "home",
                    ),
                )
                // The query is read again after tracking, and this value goes into the IdSet.
                val currentQuery = queryState.value as String? ?: ""
                // mapNotNull drops videos with a null id, so ids can be shorter than allVideos and
                // positions in it can differ from index below.
                val ids = allVideos.mapNotNull { (it as Video).id }
                // index is the same position as above but kept as an Int, or null when no video
                // matches. It is passed to PlaybackOrigin with kind.
                val index = allVideos.indexOfFirst { (it as Video).id == id }.takeIf { it >= 0 }
                onVideoClick.invoke(video, allVideos, IdSet(currentQuery, ArrayList(ids)), PlaybackOrigin(kind, index))
            }
            1 -> {
                val items = source as List<*>
                val appSettings = settings as AppSettings
                val tracker = analytics as EventTracker
                val scope = videos as dc.x_2
                val onOpen = results as Function0<*>
                val footerState = suggested as g2_2<Any?>
                val onLoadMore = otherLanguages as Function0<*>
                val onRetry = callback as Function0<*>
                val gridScope = p1 as androidx.compose.foundation.lazy.grid.LazyGridScope
                // Keys come from p0 with GridKeySelector(12). ListItemAccessor(0, items) reads the
                // item at each index and returns null, so every cell has a null content type.
                val keySelector = GridKeySelector(12)
                val size = items.size
                val key = p0(16, keySelector, items)
                val contentType = ListItemAccessor(0, items)
                // Each cell's content is SearchResultGridItem, wrapped by e1.f_2 with a fixed
                // integer and true before the cast to the type that items expects.
                val itemContent = SearchResultGridItem(items, items, appSettings, tracker, scope, onOpen, queryState)
                gridScope.items(size, key as (Int) -> Any, null, contentType as (Int) -> Any?, e1.f_2(699646206, itemContent, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.(Int) -> Unit)
                // The footer item is added after the cells every time, even when the list is
                // empty. Its arguments are placed so that ComposeSectionLambda's branch 0 reads
                // the footer state from items and queryState from state.
                val footer = ComposeSectionLambda(footerState, items, onLoadMore, onRetry, queryState, 0)
                gridScope.item(content = e1.f_2(974479270, footer, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.grid.LazyGridItemScope.() -> Unit)
            }
            else -> {
                val items = source as List<*>
                val nextPage = analytics as Int?
                val onItemClick = videos as Function2<*, *, *>
                val label = results as String
                val scope = suggested as dc.x_2
                val itemActions = otherLanguages as ItemActions
                val selectionState = settings as w0.v0_2<Any?>
                val onLoadMore = callback as Function0<*>
                val listScope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val keySelector = VideoKeySelector(2)
                val size = items.size
                // This follows the grid's pattern: keys from IndexedItemKey with
                // VideoKeySelector(2), ListItemAccessor(5, items) giving every item a null content
                // type, and f2_2 as each row's content.
                val key = IndexedItemKey(1, keySelector, items)
                val contentType = ListItemAccessor(5, items)
                val itemContent = f2_2(items, items, onItemClick, label, scope, itemActions, queryState, selectionState, 2)
                listScope.items(size, key as (Int) -> Any, contentType as (Int) -> Any?, e1.f_2(-632812321, itemContent, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
                // The FooterContent item with onLoadMore is added only when nextPage is non-null,
                // so a list without a next page ends at its last item.
                if (nextPage != null) {
                    val footer = FooterContent(2, onLoadMore)
                    listScope.item(content = e1.f_2(-731164454, footer, true) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
                }
            }
        }
    }
}
