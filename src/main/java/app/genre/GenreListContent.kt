/*
 * Renders three screen pieces that change only state their caller owns. The genre grid's tile
 * clicks record the chosen genre, empty its section list and hand both state holders to the
 * repository. The notification dialog's confirm and close handlers report to the tracker, mark the
 * item read and empty the pending slot. The now-playing bar's handlers flip the player and bar
 * visibility flags.
 */
package app.genre

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R
import app.data.EventTracker
import app.data.Topic
import app.data.Video
import app.data.HomeFeedRepository
import app.data.NotificationItemModel
import app.data.PrefsStore
import app.data.ApiClient
import app.account.DeferredAction
import app.ui2.NotificationDialog
import app.player.NowPlayingBar
import app.player.accentColor

/**
 * The spinner below the grid depends on the `sections` argument, not on `genreSections.value`, so
 * the caller decides which list reaches it.
 */
@Composable
fun GenreListContent(
    genres: List<Topic>,
    selected: Topic?,
    repository: HomeFeedRepository,
    selectedGenre: MutableState<Topic?>,
    genreSections: MutableState<List<Any>?>,
    genreLoadError: MutableState<String?>,
    sections: List<Any>?
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Width is read in dp and truncated, so 1024 gives 4 columns, 700 gives 3 and 360 gives 2.
        val w = maxWidth.value.toInt()
        val cols = when { w >= 960 -> 4; w >= 600 -> 3; else -> 2 }
        val title = stringResource(R.string.video_genres_title)
        Column(Modifier) {
            Text(
                title,
                modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            // With 7 genres and 3 columns the rows hold 3, 3 and 1 tiles, and the last row is
            // padded with two spacers.
            genres.chunked(cols).forEach { row ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    row.forEach { g ->
                        val onClick = remember(g, repository) {
                            {
                                selectedGenre.value = g
                                // Nulling the list before starting the load drops the previous
                                // genre's sections. The repository receives the state holders
                                // themselves rather than returning a result.
                                genreSections.value = null
                                repository.loadGenreSections(g.id, genreSections, genreLoadError)
                            }
                        }
                        // Selection is matched by id, so an equal-id Topic from a fresh list still
                        // shows as selected.
                        ClusterTile(g, g.id == selected?.id, onClick, Modifier.weight(1f))
                    }
                    // Empty cells keep the last row aligned with the full rows above it
                    repeat(cols - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
            if (selected != null) {
                Text(
                    selected.name ?: selected.shortName ?: "",
                    modifier = Modifier.padding(start = 16.dp, top = 14.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Only the null case draws anything here. A non-null list adds nothing below the
                // heading in this composable.
                if (sections == null) {
                    Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * The dialog is composed only while the pending pair is set. Its first element is the id sent to
 * markNotificationRead, and its second is the model that is tracked and localized.
 */
@Composable
fun AnimatedVisibilityScope.PendingNotificationContent(
    prefs: PrefsStore,
    tracker: EventTracker,
    deferredAction: DeferredAction,
    api: ApiClient,
    onDismiss: () -> Unit,
    context: Context,
    pendingNotification: MutableState<Pair<String, NotificationItemModel>?>
) {
    val pending = pendingNotification.value
    if (pending != null) {
        val notificationId = pending.first
        val notification = pending.second
        var language = prefs.language()
        // A blank stored language falls back to "ru" for both the title and the body lookup.
        if (language.isBlank()) {
            language = "ru"
        }
        // Keyed on the notification id, the shown event fires once per distinct notification while
        // it stays composed, not on every recomposition.
        LaunchedEffect(notification.id) {
            tracker.notificationShown(notification, prefs)
        }
        val scope = this
        // Confirm reports the open, marks the item read, runs the deferred action, then clears the
        // pending slot and calls onDismiss.
        val onConfirm = remember(tracker, notification, deferredAction, api, prefs, notificationId, onDismiss, scope, context) {
            {
                tracker.notificationOpened(notification, prefs)
                api.markNotificationRead(notificationId)
                deferredAction.run(context)
                pendingNotification.value = null
                onDismiss()
            }
        }
        // Close marks the item read like confirm does, but clears the deferred action instead of
        // running it and does not call onDismiss.
        val onClose = remember(prefs, notification, tracker, deferredAction, api, notificationId) {
            {
                tracker.notificationDismissed(notification, prefs)
                api.markNotificationRead(notificationId)
                deferredAction.clear()
                pendingNotification.value = null
            }
        }
        NotificationDialog(
            onConfirm,
            onClose,
            title = notification.localized("title", language),
            body = notification.localized("body", language)
        )
    }
}

@Composable
fun LazyItemScope.NowPlayingItem(
    video: Video,
    prefs: PrefsStore,
    modifier: Modifier,
    playerVisible: MutableState<Boolean>,
    playerExpanded: MutableState<Boolean>,
    queueVisible: MutableState<Boolean>,
    barHidden: MutableState<Boolean>
) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        val accent = accentColor(video)
        val onOpen = remember(prefs) {
            {
                playerVisible.value = true
                // The preference is read when the bar is tapped, not when the lambda is built.
                playerExpanded.value = prefs.autoExpandPlayer()
                queueVisible.value = false
            }
        }
        // With no keys this lambda is built once. Closing only sets barHidden and leaves the
        // player flags as they were.
        val onClose = remember { { barHidden.value = true } }
        NowPlayingBar(video, accent, onOpen, onClose, modifier)
    }
}
