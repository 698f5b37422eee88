/*
 * Packs many small UI callbacks into one function class. Each instance stores an integer kind and
 * two captured values. On each call, invoke picks the branch for its kind, casts the captured
 * values and the argument to that branch's types, and then does that branch's work. Branches
 * return Unit, a computed value (a flag, label, stats object or null), or a new handle or runnable
 * that the caller must keep. The secondary constructor builds the layer-recording case, which the
 * else branch handles.
 */
package app.cast.coroutines

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.lazyItemLambdaInstance as composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.dispatch.ActionRunnable
import app.data.BiometricMethod
import app.data.EventTracker
import app.data.PrefsStore
import app.data.RecommendedItem
import app.data.ReviewState
import app.data.SearchShortcut
import app.data.Video
import app.ui.compose.DisposableEffectHandle
import app.ui2.BlockListViewModel
import app.keys.IndexKeyLambda
import app.actions.ContentLambda
import app.player.EmbedBridge
import app.player.ReportingCallback
import app.player.ScriptRetryResult
import app.lazy.ReviewAttempt
import app.cast.coroutines.NodeColors
import app.ui.WatchStatsUi
import app.search.ActionRegistry
import app.ui.formatCompactViews
import app.ui.parseViewCount
import com.synerel.bombom.GartaniaApplication

internal class UiCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    /**
     * Stores the callback first and the layer second, which is the order the else branch reads
     * them back in.
     */
    constructor(layer: GraphicsLayer, onDrawn: () -> Unit) : this(23, onDrawn, layer)

    /**
     * No type is checked before casting, so a captured value or argument of the wrong type, or a
     * null where a non-null type is cast, makes the cast throw at call time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val drawContent = first as (DrawScope, GraphicsLayer) -> Unit
            val layer = second as GraphicsLayer
            val scope = value as DrawScope
            drawContent(scope, layer)
            Unit
        }
        1 -> {
            val application = first as GartaniaApplication
            val reviewState = second as MutableState<ReviewState>
            val method = value as BiometricMethod
            val prefs = application.prefsStore()
            val openCount = prefs.parentPageOpenCount()
            val sharedPreferences = prefs.sharedPreferences
            val laterCount = sharedPreferences.getInt("review_prompt_later_count", 0)
            val snoozedUntil = sharedPreferences.getLong("review_prompt_snoozed_until", 0L)
            val promptSent = sharedPreferences.getBoolean("review_prompt_sent", false)
            val promptDeclined = sharedPreferences.getBoolean("review_prompt_declined", false)
            val now = System.currentTimeMillis()
            val newCount = openCount + 1
            // The prompt flag needs all five checks. For example, with an open count of 2 the new
            // count is 3; if the prompt was neither sent nor declined, fewer than 3 "later" taps
            // are recorded, and the snooze time has passed, the flag is true.
            val state = ReviewState(
                newCount,
                !promptSent && !promptDeclined && laterCount < 3 && newCount >= 3 && now >= snoozedUntil,
            )
            // The incremented count is saved whether or not the prompt is shown, so each call
            // counts one more open.
            prefs.setParentPageOpenCount(newCount)
            reviewState.value = state
            application.eventTracker().track("parent_page_opened", mapOf("method" to method.label))
            Unit
        }
        2 -> {
            val screen = first as NodeColors
            val attempt = second as ReviewAttempt
            val result = value as Boolean
            val tracker = screen.attemptTracker
            // Only the result of the attempt still being tracked is kept
            if (tracker.attempt === attempt) {
                tracker.result = result
            }
            Unit
        }
        3 -> {
            val dragging = first as MutableState<Boolean>
            val position = second as MutableFloatState
            val newPosition = value as Float
            // Dragging is set before the position, so anything reading both sees a drag in
            // progress along with the new value.
            dragging.value = true
            position.floatValue = newPosition
            Unit
        }
        4 -> {
            val items = first as List<*>
            val index = second as MutableIntState
            // Advances by one only while a next item exists. With 3 items, an index of 2 stays at
            // 2, and an empty list never moves.
            if (index.intValue + 1 < items.size) {
                index.intValue = index.intValue + 1
            }
            Unit
        }
        5 -> {
            val view = first as View
            val visible = second as MutableState<Boolean>
            val coordinates = value as LayoutCoordinates
            val bounds = coordinates.boundsInWindow()
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // Width of the overlap between the element's window bounds and the visible display
            // frame; it is clamped to 0 when they do not overlap.
            val visibleWidth =
                (minOf(bounds.right, rect.right.toFloat()) - maxOf(bounds.left, rect.left.toFloat()))
                    .coerceAtLeast(0f)
            val visibleHeight =
                (minOf(bounds.bottom, rect.bottom.toFloat()) - maxOf(bounds.top, rect.top.toFloat()))
                    .coerceAtLeast(0f)
            val area = coordinates.size.width.toFloat() * coordinates.size.height
            // Visible when at least half of the element is on screen
            visible.value = area > 0f && visibleWidth * visibleHeight / area >= 0.5f
            Unit
        }
        6 -> {
            val recommendedItemsById = first as LinkedHashMap<*, *>
            val region = second as String
            val video = value as Video
            // Looks up by video id and yields null when the map has no entry, so the caller gets
            // no stats for that video.
            val item = recommendedItemsById[video.id] as RecommendedItem?
            item?.let { WatchStatsUi(it.views, formatCompactViews(region, parseViewCount(it.sortViews))) }
        }
        7 -> {
            val onVideo = first as (Video, ArrayList<*>) -> Unit
            val list = second as ArrayList<*>
            val video = value as Video
            onVideo(video, list)
            Unit
        }
        8 -> {
            val items = first as List<*>
            val onItemClick = second as (Any?) -> Any?
            val scope = value as LazyListScope
            // Adds one lazy item per list entry; each item's content is built from the items list
            // and the click callback.
            scope.items(
                items.size,
                key = IndexKeyLambda(10, items),
                itemContent = composableLambdaInstance(1195886952, true, ContentLambda(items, onItemClick, 2))
                    as @Composable LazyItemScope.(Int) -> Unit,
            )
            Unit
        }
        9 -> {
            val otherLanguageResults = first as ArrayList<*>
            val suggestedResults = second as ArrayList<*>
            val video = value as Video
            val id = video.id
            // The checks run in order, so a video found in both lists is labelled as an
            // other-language result, and anything in neither is plain search.
            when {
                otherLanguageResults.any { (it as Video).id == id } -> "search_other_language"
                suggestedResults.any { (it as Video).id == id } -> "search_suggested"
                else -> "search"
            }
        }
        10 -> {
            val primaryId = first as String
            val secondaryId = second as String
            val video = value as Video
            // If both ids are the same, the primary action wins; an unmatched id returns null.
            when (video.id) {
                primaryId -> ActionRegistry.PRIMARY
                secondaryId -> ActionRegistry.SECONDARY
                else -> null
            }
        }
        11 -> {
            val tracker = first as EventTracker
            val onQuery = second as (String) -> Any?
            val shortcut = value as SearchShortcut
            val query = shortcut.query
            // The event is tracked before the query callback runs, and the search count is sent as
            // text.
            tracker.track(
                "home_search_shortcut_tapped",
                mapOf(
                    "query" to query,
                    "searches" to shortcut.searches.toString(),
                    "surface" to "home",
                ),
            )
            onQuery(query)
            Unit
        }
        12 -> {
            val query = first as String
            val onSearch = second as (String) -> Any?
            if (!query.isBlank()) {
                onSearch(query)
            }
            Unit
        }
        13 -> {
            val viewModel = first as BlockListViewModel
            val prefs = second as PrefsStore
            DisposableEffectHandle(14, viewModel, prefs)
        }
        14 -> {
            val prefs = first as PrefsStore
            val onChanged = second as () -> Any?
            val code = value as String
            // Saves the code and calls onChanged only when it differs from the stored one, so
            // repeating the same value causes no write and no callback.
            if (code != prefs.code()) {
                prefs.setCode(code)
                onChanged()
            }
            Unit
        }
        15 -> {
            val playerExpanded = first as MutableState<Boolean>
            val focusedIndex = second as MutableIntState
            val index = value as Int
            // True only while the player is collapsed and the index matches the focused one; an
            // expanded player makes every index false.
            playerExpanded.value.not() && index == focusedIndex.intValue
        }
        16 -> {
            val selectedIndex = first as Int?
            val playerExpanded = second as MutableState<Boolean>
            val index = value as Int
            // A null selection never matches, so every index reports false until something is
            // selected.
            playerExpanded.value.not() && selectedIndex != null && index == selectedIndex
        }
        17 -> {
            val lifecycleOwner = first as LifecycleOwner
            val backgrounded = second as MutableState<Boolean>
            // ON_STOP marks the screen as backgrounded and ON_START clears it; all other lifecycle
            // events leave the state as it is.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_STOP -> backgrounded.value = true
                    Lifecycle.Event.ON_START -> backgrounded.value = false
                    else -> Unit
                }
            }
            // The observer is registered immediately, and the returned handle gets both the owner
            // and this observer.
            lifecycleOwner.lifecycle.addObserver(observer)
            DisposableEffectHandle(18, lifecycleOwner, observer)
        }
        18 -> {
            val tracker = first as EventTracker
            val webViews = second as Array<WebView>
            // Each call replaces the shared retry listener on EmbedBridge, so the most recent
            // tracker wins.
            EmbedBridge.retryListener = ReportingCallback(tracker, 0)
            ActionRunnable(13, webViews)
        }
        19 -> {
            val scale = first as State<Float>
            val alpha = second as State<Float>
            val layer = value as GraphicsLayerScope
            // Both axes get the same scale value, so content grows or shrinks without distortion.
            layer.scaleX = scale.value
            layer.scaleY = scale.value
            layer.alpha = alpha.value
            Unit
        }
        20 -> {
            val label = first as String
            val onClick = second as () -> Any?
            val semantics = value as SemanticsPropertyReceiver
            semantics.contentDescription = label
            semantics.role = Role.Button
            // The action always returns true after running onClick, which tells the semantics
            // system the click was handled.
            semantics.onClick {
                onClick()
                true
            }
            Unit
        }
        21 -> {
            val onSelect = first as (Int, Boolean) -> Any?
            val expanded = second as MutableState<Boolean>
            val index = value as Int
            // The menu is collapsed before onSelect runs, and false is always passed as its second
            // argument.
            expanded.value = false
            onSelect(index, false)
            Unit
        }
        22 -> {
            val videoId = first as String
            val tracker = second as EventTracker
            val result = value as ScriptRetryResult
            // Outcome, retry count and elapsed time are all sent as text along with the video id.
            tracker.track(
                "player_script_retry",
                mapOf(
                    "videoId" to videoId,
                    "surface" to "player",
                    "outcome" to result.outcome.label,
                    "retries" to result.retries.toString(),
                    "elapsedMs" to result.elapsedMs.toString(),
                ),
            )
            Unit
        }
        else -> {
            val layer = second as GraphicsLayer
            val onDrawn = first as () -> Any?
            val scope = value as ContentDrawScope
            with(scope) {
                // Records the node's own content into the layer instead of drawing it directly
                // into this scope.
                layer.record { scope.drawContent() }
            }
            // Runs only after recording has finished, so the callback sees the layer with the new
            // content.
            onDrawn()
            Unit
        }
    }
}
