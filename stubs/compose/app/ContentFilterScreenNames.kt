// Bridge: Kotlin callers name the Java facade of app/ui2/ContentFilterScreen.kt, ContentFilterScreenKt, which Kotlin
// can't name, and call its ContentFilterScreen in the lowered form (composer and $changed by hand).
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

typealias ContentFilterScreenKt = ContentFilterScreenNames

object ContentFilterScreenNames {
    fun ContentFilterScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, name: String, onBack: () -> Unit,
        composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.ui2.ContentFilterScreen(api, prefs, tracker, name, onBack) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
