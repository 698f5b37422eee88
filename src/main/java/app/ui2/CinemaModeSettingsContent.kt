/*
 * Draws the cinema-mode part of the settings screen as a callable composable, in one of two
 * layouts chosen by mode. Both layouts bind one switch to the shared autoLockState. The caller
 * owns the checked value, and each toggle writes that value first, then stores the matching flag
 * on settingsStore, then asks cinemaState to sync through syncAutoLockFromWorker. The non-zero
 * layout adds pinning hints, a hint picked once by PinGuide.resolve, and a button that runs an
 * action built from the current context.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.data.EventTracker as Analytics
import app.data.PrefsStore
import app.pinning.PinGuide
import app.theme.Palette as AppColors
import com.synerel.bombom.R

internal class CinemaModeSettingsContent(
    private val mode: Int,
    private val cinemaState: PrefsStore,
    private val settingsStore: Analytics,
    private val autoLockState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Mode 0 shows only the auto-lock switch and its hint; every other value, not just 1,
        // falls to the pinning layout.
        when (mode) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.cinema_mode_auto_lock_toggle),
                        modifier = Modifier.weight(1f),
                        color = AppColors.labelText,
                        fontSize = 16.sp,
                        fontWeight = w2.j_2.i
                    )
                    // Sets the UI state before writing cinemaModeAutoLockEnabled, and calls
                    // syncAutoLockFromWorker only after the store write.
                    Switch(
                        checked = autoLockState.value,
                        onCheckedChange = { enabled ->
                            autoLockState.value = enabled
                            settingsStore.cinemaModeAutoLockEnabled = enabled
                            cinemaState.syncAutoLockFromWorker()
                        },
                        colors = t0.i5_2.h(p1.s_2.d, AppColors.switchTrack)
                    )
                }
                SettingsHints.Hint(stringResource(R.string.cinema_mode_auto_lock_hint))
            }
            else -> {
                SettingsHints.Hint(stringResource(R.string.cinema_mode_parent_hint))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(R.string.cinema_mode_pinning_toggle),
                        modifier = Modifier.weight(1f),
                        color = AppColors.labelText,
                        fontSize = 16.sp,
                        fontWeight = w2.j_2.i
                    )
                    // Reads and writes the same autoLockState as the mode 0 switch, but stores
                    // cinemaModePinningEnabled instead.
                    Switch(
                        checked = autoLockState.value,
                        onCheckedChange = { enabled ->
                            autoLockState.value = enabled
                            settingsStore.cinemaModePinningEnabled = enabled
                            cinemaState.syncAutoLockFromWorker()
                        },
                        colors = t0.i5_2.h(p1.s_2.d, AppColors.switchTrack)
                    )
                }
                SettingsHints.Hint(stringResource(R.string.cinema_mode_pinning_hint))
                // remember keeps the first PinGuide.resolve result for as long as this call stays
                // in the composition, so the hint does not change on recomposition.
                val manufacturerHint =
                    remember { PinGuide.resolve() }
                SettingsHints.Hint(stringResource(manufacturerHint.hintRes))
                SettingsHints.Hint(stringResource(R.string.cinema_pin_steps_search))

                val context = LocalContext.current
                // Keyed on context, so a new action is built only when the LocalContext value
                // changes; the click lambda below calls the remembered instance.
                val openAppSettings = remember(context) {
                    OpenNotificationSettingsAction(
                        context,
                        0
                    )
                }
                androidx.compose.material3.TextButton(
                    onClick = { openAppSettings() },
                    content = CinemaModeComposables.settingsButtonContent
                )
            }
        }
    }
}
