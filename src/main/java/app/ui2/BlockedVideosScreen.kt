/*
 * Loads the active profile's blocked items once, when the screen enters composition, and draws one
 * of four states from three pieces of remembered state: an error text once the fetch failed, a
 * spinner while the list is still null, an empty-list text, or a lazy list of rows. The list state
 * and the pending set go to each row's UnblockItemAction together with the scope. An unblock can
 * therefore mark its row busy and change the shown list without the screen fetching again.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.UnblockItemAction
import app.data.ApiClient
import app.data.BlockedVideoItem
import app.data.EventTracker
import app.data.PrefsStore
import app.data.fetchBlockedVideos
import app.theme.Palette
import app.ui.ScreenComponents
import app.util.DateFormatting
import com.synerel.bombom.R

/**
 * The parent's blocked list ("blocked" route, ComposableRouteBuilder kind 4, and ComposeAction3 kind 0):
 * loads the active profile's blocked videos and channels, and shows each as a [BlockedVideoRow] whose
 * unblock tap is an [UnblockItemAction]; while loading a spinner, on failure or when empty a line of text.
 */
@Composable
fun BlockedVideosScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Null means not loaded yet, and it stays null after a failure, so failed has to be tested
    // before it in the when below.
    val blocked = remember { mutableStateOf<List<BlockedVideoItem>?>(null) }
    // Holds the keys of rows whose unblock is still running; a row whose key is in this set is
    // drawn as busy.
    val pending = remember { mutableStateOf<Set<String>>(emptySet()) }
    val failed = remember { mutableStateOf(false) }
    // Keyed on Unit, so the fetch runs once per entry into composition and not on recomposition;
    // any exception only sets failed, and nothing retries.
    LaunchedEffect(Unit) {
        runCatching { api.fetchBlockedVideos(prefs.activeProfileId).videos }
            .onSuccess { blocked.value = it }
            .onFailure { failed.value = true }
    }
    Column(Modifier.fillMaxSize().background(Palette.background).statusBarsPadding()) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.block_shows_blocked_state), onBack, null)
        val items = blocked.value
        when {
            failed.value -> Box(Modifier.fillMaxSize().padding(24.dp), Alignment.Center) {
                Text(stringResource(R.string.blocked_videos_loading_error), color = Palette.muted)
            }
            items == null -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator(color = Palette.action) }
            items.isEmpty() -> Box(Modifier.fillMaxSize().padding(24.dp), Alignment.Center) {
                Text(stringResource(R.string.no_blocked_videos), color = Palette.muted)
            }
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                // The same expression gives the lazy key and the value looked up in pending, so a
                // row keeps both its identity and its busy flag as items leave the list.
                items(items, key = { io.sentry.config.a_2.c(it) }) { item ->
                    BlockedVideoRow(
                        item,
                        io.sentry.config.a_2.c(item) in pending.value,
                        UnblockItemAction(item, scope, pending, api, prefs, tracker, blocked),
                        DateFormatting.formatTime(prefs.appLanguageCode, DateFormatting.parseTime(item.blockedAt)),
                    )
                }
            }
        }
    }
}
