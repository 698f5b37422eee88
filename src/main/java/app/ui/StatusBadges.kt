/*
 * Draws two status chips from PrefsStore, each drawing nothing when its condition fails, with one
 * private chip style shared by both. The JvmName makes these functions reachable from Java as
 * StatusBadges.
 */
@file:JvmName("StatusBadges")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.PrefsStore
import app.theme.Palette
import com.synerel.bombom.R

// Two small read-outs of the PrefsStore that ScopeActionHandler restarts (kinds 2 and 3) beside
// ScreenComponents.WindDownOverlay.

/** Today's screen time left, in minutes, while a limit applies (none when no limit or an override). */
@Composable
fun ScreenTimeLeftBadge(prefs: PrefsStore) {
    // A null remaining time draws nothing. Otherwise whole minutes are shown, rounded down, so 150
    // seconds reads 2 and 59 seconds reads 0.
    val seconds = prefs.remainingScreenTimeSeconds ?: return
    StatusChip(stringResource(R.string.screen_time_remaining_today, seconds / 60))
}

/** The "Locked" chip while cinema mode holds the screen. */
@Composable
fun CinemaLockBadge(prefs: PrefsStore) {
    // The value is read each time this runs, so the chip follows the lock state at that
    // composition.
    if (!prefs.cinemaLocked.value) return
    StatusChip(stringResource(R.string.cinema_mode_lock_chip))
}

/** The rounded chip both badges are drawn as. */
@Composable
private fun StatusChip(text: String) {
    Text(
        text,
        Modifier.background(Palette.cardBackground, RoundedCornerShape(12.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = Palette.textPrimary,
    )
}
