/*
 * Renders one row of a lazy video list: it picks the video at the given index, builds a click
 * handler for it and shows it in a VideoInfoCard. The click handler is an AdStarter that holds the
 * context, lists, tracker, prefs, cast manager and UI state the row needs. It is cached with
 * remember, so the handler is rebuilt only when one of its listed keys changes.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

internal class SourceItemContent(
    private val items: List<Video>,
    private val tracker: EventTracker,
    private val prefs: PrefsStore,
    private val key: Any,
    private val menuRepo: CastSessionManager2,
    private val flags: IntArray,
    private val source: Video,
    private val labels: Array<String>,
    private val sourceList: SnapshotStateList<Video>,
    private val context: Context,
    private val title: String,
    private val tags: Array<String>,
    private val switcher: CookieStore,
    private val rowPadding: Modifier,
    private val selection: SnapshotStateList<Video>,
    private val focusIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val hovered: MutableState<Boolean>
) {
    /**
     * Called for each lazy item with its index; scope isn't used by the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, otherwise the list lookup throws.
        val video = items[index]
        Box(modifier = Modifier.fillMaxWidth()) {
            // selection, expanded, hovered and focusIndex aren't keys, so the handler keeps the
            // instances it was first built with until a listed key or the video changes.
            val onClick = remember(
                tracker,
                prefs,
                key,
                menuRepo,
                flags,
                source,
                labels,
                sourceList,
                context,
                title,
                tags,
                switcher,
                video
            ) {
                AdStarter(
                    context,
                    selection,
                    sourceList,
                    key,
                    title,
                    menuRepo,
                    tracker,
                    prefs,
                    video,
                    source,
                    expanded,
                    hovered,
                    focusIndex,
                    switcher,
                    flags,
                    tags,
                    labels
                )
            }
            // Adds a 4 dp top gap to the shared rowPadding modifier, so rows are spaced apart
            // without changing the caller's modifier.
            VideoInfoCard(
                video = video,
                onClick = onClick,
                modifier = rowPadding.padding(top = 4.dp)
            )
        }
    }
}
