// Bridge: Kotlin files name the Java facade of app/ui2/ProfileScreens.2.kt (@file:JvmName("ProfileScreens")), which
// Kotlin can't name, as ProfileScreens; StateUpdater's kind 25 only takes ProfileScreens.index as an unused receiver.
// ScreenContent (Kotlin) calls ProfileManageScreen and editProfileScreen in their lowered form: the functions below take
// it and hand on to the composables.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

typealias ProfileScreens = ProfileScreensNames

object ProfileScreensNames {
    val index = Unit
}

/** [ProfileManageScreen] (the "profiles" route) lowered. */
fun ProfileManageScreen(api: ApiClient, prefs: PrefsStore, analytics: EventTracker, onEditProfile: () -> Unit,
    onOpenPaywall: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ProfileManageScreen(api, prefs, analytics, onEditProfile, onOpenPaywall, onClose) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** [editProfileScreen] (the "profileedit" route) lowered. */
fun editProfileScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onClose: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { editProfileScreen(api, prefs, tracker, onClose) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
