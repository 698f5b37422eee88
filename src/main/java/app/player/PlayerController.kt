/*
 * Holds the cinema-unlock dialog's visibility as Compose state and sends its dismissal through
 * GateDismissAction with the shared analytics tracker.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.EventTracker
import app.ui2.GateDismissAction

/**
 * The player as the app root reaches it through GartaniaApplication.player. While cinema mode is
 * locked, a long hold on the shield over the player asks for the parent PIN; that dialog is up
 * while [cinemaUnlockShown] is true.
 */
class PlayerController(private val analytics: EventTracker) {

    /** True while the parent PIN dialog that would unlock cinema mode is showing. */
    val cinemaUnlockShown: MutableState<Boolean> = mutableStateOf(false)

    /** The PIN dialog was dismissed: it closes, cinema mode stays locked, and the denial is tracked. */
    fun dismissCinema() {
        // A new action is built for each dismissal and run at once. It receives the dialog's state
        // object itself, so it can close the dialog.
        GateDismissAction(analytics, cinemaUnlockShown, 1).invoke()
    }
}
