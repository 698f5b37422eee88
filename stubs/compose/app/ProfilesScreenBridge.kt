// Bridge: ScreenContent (Kotlin) calls the who's-watching screen as app.profile.ProfilesScreen in its lowered form; the
// screen is app.search's ProfilesScreen (ProfileComposables.kt, whose Java facade ProfileComposablesKt the search
// package's Java names), with the same arguments before the composer and its changed flags.
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

fun ProfilesScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onOpenProfiles: () -> Unit,
    onOpenProfileEdit: () -> Unit, onOpenPaywall: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        app.search.ProfilesScreen(api, prefs, tracker, onOpenProfiles, onOpenProfileEdit, onOpenPaywall, onBack)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
