// Bridges for the parent area's files: names their callers use for app code that stands under another name.
package app.ui2

import app.data.ApiClient
import app.data.PrefsStore

/** The parent channels screen's first load, by the name the screen calls it: [AccountSearchModel.loadResults]. */
suspend fun AccountSearchModel.load(api: ApiClient, prefs: PrefsStore) = loadResults(api, prefs)
