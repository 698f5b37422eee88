/*
 * Fills a LazyColumn scope with a controls item, an info item and, only when the items list is
 * non-empty, a header item followed by one entry per element of that list. The class is itself a
 * function of LazyListScope, so it can be passed wherever a LazyColumn content lambda is expected,
 * and it holds every value the item contents need as constructor fields. Each item's content is
 * wrapped with composableLambdaInstance around an object built from some of those fields. The
 * info, header and list entries share one width-limited modifier.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.genre.GenreListContent
import app.search.ListItemAccessor
import app.ui.ScreenContentLambda
import app.ui2.ComposeLambda
import app.ui2.MultiLambda

/** Content of the player's LazyColumn: controls, info and the list of further items. */
class ListContentBuilder(
    private val items: List<Any?>,
    private val scrollState: Density,
    private val sourceId: String,
    private val sourceName: String,
    private val videoInfo: PrefsStore,
    private val playerInfo: EventTracker,
    private val selection: Any?,
    private val actions: CookieStore,
    private val settings: CastSessionManager2,
    private val sizes: IntArray,
    private val channel: Video,
    private val labels: Array<String>,
    private val theme: SnapshotStateList<Any?>,
    private val context: Context,
    private val query: String,
    private val tags: Array<String>,
    private val layoutOptions: IdSet,
    private val enabledIds: Set<Any?>,
    private val showSheet: MutableState<Any?>,
    private val brush: SnapshotStateList<Any?>,
    private val shape: MutableIntState,
    private val isSelected: MutableState<Any?>,
    private val isExpanded: MutableState<Any?>,
    private val background: SnapshotStateList<Any?>,
    private val heading: String,
    private val isLoading: MutableState<Any?>,
    private val hasError: MutableState<Any?>,
    private val isVisible: MutableState<Any?>,
    private val isEnabled: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * Adds items in a fixed order, and the string keys give the fixed items a stable identity, so
     * the controls and info rows keep their item state when the entries after them change.
     */
    override fun invoke(scope: LazyListScope) {
        // The controls content is built from nearly all captured fields, but not from items or the
        // loading, error, visible and enabled states.
        scope.item(
            key = "ios-controls",
            content = composableLambdaInstance(
                2091346793, true,
                AdCounter(
                    scrollState,
                    sourceId,
                    sourceName,
                    videoInfo,
                    playerInfo,
                    selection,
                    actions,
                    settings,
                    sizes,
                    channel,
                    labels,
                    theme,
                    context,
                    query,
                    tags,
                    layoutOptions,
                    enabledIds,
                    showSheet,
                    brush,
                    shape,
                    isSelected,
                    isExpanded,
                    background,
                    heading
                )
            )
        )
        // Caps the width at 640 dp, fills narrower widths and pads 20 dp on each side; e.g. in a
        // 400 dp list the content is 400 dp wide with 360 dp inside the padding, and in a 900 dp
        // list it is 640 dp wide with 600 dp inside.
        val modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(horizontal = 20.dp)
        // The info content gets the channel, the prefs store, the shared modifier and the four
        // loading, error, visible and enabled states.
        scope.item(key = "ios-info", content = composableLambdaInstance(277265952, true, GenreListContent(channel, videoInfo, modifier, isLoading, hasError, isVisible, isEnabled)))
        // With no further items both the header and the entries are skipped, so no lone header
        // appears.
        if (!items.isEmpty()) {
            scope.item(key = "ios-more-header", content = composableLambdaInstance(187468356, true, ScreenContentLambda(3, modifier)))
            // The arguments fill the count, key, contentType and itemContent slots of
            // LazyListScope.items, all built over the same items list, so entry i is keyed, typed
            // and drawn from element i.
            scope.items(items.size, MultiLambda(7, ComposeLambda(17), items), ListItemAccessor(6, items), composableLambdaInstance(-632812321, true, SourceItemContent(items, playerInfo, videoInfo, selection, settings, sizes, channel, labels, theme, context, query, tags, actions, modifier, brush, shape, isSelected, isExpanded)))
        }
    }
}
