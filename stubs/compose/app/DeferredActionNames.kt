// app/actions/DeferredAction.kt names the app's own members otherwise: openUrl is openFirstUrl of the DropdownComponents
// facade (the link, else its web fallback), PrefsStore's sharedPreferences its prefs and getStoreReviewChannel() its
// storeReviewChannel, AdState.refresh() PlaybackResumeState.clear() (a queue picked anew starts from its beginning), and
// an OemBrand's oemName the name the pinning-steps events report it by.
package app.actions

import app.data.PrefsStore
import app.player.OemBrand
import app.player.PlaybackResumeState

val PrefsStore.sharedPreferences get() = prefs

fun PrefsStore.getStoreReviewChannel() = storeReviewChannel

fun PlaybackResumeState.refresh() = clear()

val OemBrand.oemName: String get() = name
