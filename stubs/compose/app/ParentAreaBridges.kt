// Bridges for the parent area's files: names their callers use for app code that stands under another name.
package app.ui2

import app.data.ApiClient
import app.data.PrefsStore

/** The parent channels screen's first load, by the name the screen calls it: [AccountSearchModel.loadResults]. */
suspend fun AccountSearchModel.load(api: ApiClient, prefs: PrefsStore) = loadResults(api, prefs)

/** The added channels, as ParentChannelsContent's channel list walks them. */
val AccountSearchModel.items: List<app.data.ParentChannel> get() = channels.value

/** The reports' card that a finished load shows (ParentChannelsContent's last kind): ReportScreens' [RetryError], whose retry starts a new load. */
@androidx.compose.runtime.Composable
fun ProfileInsightsCard(onRetry: () -> Unit) = RetryError(onRetry)
