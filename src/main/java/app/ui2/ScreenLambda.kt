/*
 * ScreenLambda is one Function1 class that serves as four different callbacks, selected by
 * caseIndex. Each secondary constructor sets caseIndex and stores its arguments in the eight
 * generic slots, in an order of its own. Case 0 fills a lazy list with video rows, and case 1
 * handles a push-permission result by tracking it and updating push flags. Case 2 turns a
 * requested queue id into an ordered list of upcoming entries, and case 3 maps a tap position to a
 * seek or a controls toggle. invoke casts the slots back to their types, so each branch must read
 * the slots in the same order its constructor wrote them.
 */
package app.ui2

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.actions.ParentPushJob
import app.cast2.CastSessionManager2
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.QueueEntry
import app.data.Video
import app.ui.IndexedItemKey as ItemKeyLambda
import app.ui.GraphicsLambda2
import app.ui.content.ItemLambda as VideoItemContent
import app.search.ListItemAccessor
import app.player.CookieStore
import app.player.IdSet
import app.player.areControlsShown
import app.player.buildQueue
import app.player.isSeekLocked
import app.player.nextAutoplayId
import app.player.seekBy
import app.player.setControlsShown

// Captured values; what each one holds depends on caseIndex
class ScreenLambda private constructor(
    private val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: MutableState<*>
) : Function1<Any?, Any?> {

    /**
     * Slot order is items, scope, api, prefs, analytics and sheet. After that, busy goes in
     * seventh and loaded in eighth, which is the reverse of their parameter order.
     */
    constructor(
        items: List<Video>,
        scope: CoroutineScope,
        api: ApiClient,
        prefs: PrefsStore,
        analytics: EventTracker,
        sheet: String,
        loaded: MutableState<Boolean>,
        busy: MutableState<Boolean>
    ) : this(0, items, scope, api, prefs, analytics, sheet, busy, loaded)

    /**
     * Slots hold app, scope, context, pushEnabled, analytics, pushDenied and pushGranted, with
     * trigger in eighth. Case 1 reads them by these positions, not by parameter order.
     */
    constructor(
        analytics: EventTracker,
        scope: CoroutineScope,
        trigger: MutableState<String>,
        app: GartaniaApplication,
        context: Context,
        pushGranted: MutableState<Boolean>,
        pushEnabled: MutableState<Boolean>,
        pushDenied: MutableState<Boolean>
    ) : this(1, app, scope, context, pushEnabled, analytics, pushDenied, pushGranted, trigger)

    /**
     * idSet is stored third and extraEntries fifth, so the slot order differs from the parameter
     * list; currentIndex goes in eighth.
     */
    constructor(
        entries: SnapshotStateList<QueueEntry>,
        recentEntries: SnapshotStateList<QueueEntry>,
        extraEntries: SnapshotStateList<QueueEntry>,
        sourceId: String,
        excludedIds: Set<String>,
        currentIndex: MutableIntState,
        idSet: IdSet,
        cookieStore: CookieStore
    ) : this(2, entries, recentEntries, idSet, excludedIds, extraEntries, sourceId, cookieStore, currentIndex)

    /**
     * This constructor keeps its parameter order in the slots, and controlsShown goes in eighth.
     */
    constructor(
        pointerScope: PointerInputScope,
        seekLocked: State<Boolean>,
        cast: CastSessionManager2,
        webViews: Array<WebView>,
        position: MutableIntState,
        duration: MutableIntState,
        seekTarget: MutableIntState,
        controlsShown: MutableState<Boolean>
    ) : this(3, pointerScope, seekLocked, cast, webViews, position, duration, seekTarget, controlsShown)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val items = first as List<Video>
                val scope = second as CoroutineScope
                val api = third as ApiClient
                val prefs = fourth as PrefsStore
                val analytics = fifth as EventTracker
                val sheet = sixth as String
                val busy = seventh as MutableState<Boolean>
                // For case 0, p1 is the LazyListScope that the list builder passes in.
                val lazy = p1 as LazyListScope
                val videoKey = GraphicsLambda2(16)
                val size = items.size
                val key = ItemKeyLambda(27, videoKey, items)
                val contentType = ListItemAccessor(1, items)
                val content = VideoItemContent(items, scope, api, prefs, analytics, sheet, eighth, busy, 1)
                // Adds one row per video. The key and content-type lambdas are looked up by row
                // index, and the row content also receives the loaded state from eighth and busy.
                lazy.items(size, key, contentType, composableLambdaInstance(-632812321, true, content))
                return Unit
            }
            1 -> {
                val analytics = fifth as EventTracker
                val scope = second as CoroutineScope
                val app = first as GartaniaApplication
                val context = third as Context
                val pushGranted = seventh as MutableState<Boolean>
                val pushEnabled = fourth as MutableState<Boolean>
                val pushDenied = sixth as MutableState<Boolean>
                // For case 1, p1 is the permission result as a Boolean.
                val granted = p1 as Boolean
                val trigger = eighth as State<String>
                // A grant tracks the trigger, launches ParentPushJob in scope and sets both
                // pushGranted and pushEnabled. A denial only tracks the trigger and sets
                // pushDenied.
                if (granted) {
                    val value = trigger.value
                    analytics.track("push_granted", mapOf("trigger" to value))
                    scope.launch(block = ParentPushJob(app, context, null, 2))
                    pushGranted.value = true
                    pushEnabled.value = true
                } else {
                    analytics.track("push_denied", mapOf("trigger" to trigger.value))
                    pushDenied.value = true
                }
                return Unit
            }
            2 -> {
                val entries = first as SnapshotStateList<QueueEntry>
                val recentEntries = second as SnapshotStateList<QueueEntry>
                val sourceId = sixth as String
                val idSet = third as IdSet
                val excludedIds = fourth as Set<String>
                val extraEntries = fifth as SnapshotStateList<QueueEntry>
                val currentIndex = eighth as MutableIntState
                val cookieStore = seventh as CookieStore
                // For case 2, p1 is the requested entry id and may be null.
                val requestedId = p1 as String?
                var list: List<QueueEntry> = buildQueue(
                    entries,
                    recentEntries,
                    sourceId,
                    idSet,
                    excludedIds,
                    extraEntries,
                    currentIndex
                )
                // The current index is clamped into the range of entries. With an empty list,
                // lastIndex is -1, so coerceAtLeast(0) makes the range 0..0 and getOrNull returns
                // null.
                val currentId = entries.getOrNull(currentIndex.intValue.coerceIn(0, entries.lastIndex.coerceAtLeast(0)))?.id
                // A requested id that is not in the built queue falls back to the current entry's
                // id.
                val selectedId = requestedId?.takeIf { id -> list.any { it.id == id } } ?: currentId
                // Entries with a null id never count as selected, even when selectedId is null.
                val selectedIndex = list.indexOfFirst { it.id != null && it.id == selectedId }
                // Continue with the entries after the selected one, then wrap around
                if (selectedIndex >= 0) {
                    // Example: with list [A, B, C, D] and C selected at index 2, drop(3) gives [D]
                    // and take(2) gives [A, B], so the result is [D, A, B] without C. When no
                    // entry matches (index -1), the list stays unchanged.
                    list = list.drop(selectedIndex + 1) + list.take(selectedIndex)
                }
                // An autoplay candidate is looked up only when the selection is the current entry.
                // Choosing any other id gives no autoplay entry.
                val nextId = if (selectedId == currentId) {
                    nextAutoplayId(entries, extraEntries, recentEntries, sourceId, excludedIds, currentIndex, idSet, cookieStore)
                } else {
                    null
                }
                // The autoplay id is resolved against entries alone, so an id that is not found
                // there adds nothing.
                val autoplayEntry = nextId?.let { id -> entries.firstOrNull { it.id == id } }
                // The autoplay entry goes first. The final filter then drops every entry whose id
                // equals selectedId, including an autoplay entry with that id.
                return (listOfNotNull(autoplayEntry) + list).filter { it.id != selectedId }
            }
            else -> {
                val pointerScope = first as PointerInputScope
                val seekLocked = second as State<Boolean>
                // For the last case, p1 is the tap position inside the pointer area.
                val offset = p1 as Offset
                // The width is split into thirds. With a width of 900, x below 300 seeks back 10
                // and x above 600 seeks forward 10. Any x from 300 to 600 inclusive toggles the
                // controls.
                val thirdWidth = pointerScope.size.width / 3.0f
                if (offset.x < thirdWidth) {
                    // While seeking is locked, a side tap does nothing; it does not fall back to
                    // toggling the controls.
                    if (!isSeekLocked(seekLocked)) {
                        seekBy(
                            third as CastSessionManager2,
                            fourth as Array<WebView>,
                            fifth as MutableIntState,
                            sixth as MutableIntState,
                            seventh as MutableIntState,
                            -10
                        )
                    }
                } else if (offset.x > 2 * thirdWidth) {
                    if (!isSeekLocked(seekLocked)) {
                        seekBy(
                            third as CastSessionManager2,
                            fourth as Array<WebView>,
                            fifth as MutableIntState,
                            sixth as MutableIntState,
                            seventh as MutableIntState,
                            10
                        )
                    }
                } else {
                    val controlsShown = eighth as MutableState<Boolean>
                    // Sets the controls to the opposite of their current visibility, so repeated
                    // middle taps alternate between showing and hiding them.
                    setControlsShown(controlsShown, !areControlsShown(controlsShown))
                }
                return Unit
            }
        }
    }
}
