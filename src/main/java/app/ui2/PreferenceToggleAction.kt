/*
 * Applies one settings change, chosen by switchIndex, by writing the new value into a shared
 * Compose state, persisting it and logging an analytics event. Indexes 0 to 4 are boolean
 * switches, and each is saved under its own SharedPreferences key with an asynchronous apply. Any
 * other index is taken as the everyday screen-time limit in minutes. The input must match the
 * expected type, or the cast throws ClassCastException.
 */
package app.ui2

import app.data.EventTracker
import app.data.PeriodMode
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import androidx.compose.runtime.MutableState

class PreferenceToggleAction(
    val switchIndex: Int,
    val analytics: EventTracker,
    val prefs: PrefsStore,
    val stateField: MutableState<Any>,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (switchIndex) {
            0 -> {
                val enabled = input as Boolean
                stateField.value = enabled
                prefs.prefs.edit().putBoolean("allow_spooky_videos", enabled).apply()
                analytics.track("spooky_videos_changed", mapOf("enabled" to enabled.toString()))
            }
            1 -> {
                val enabled = input as Boolean
                stateField.value = enabled
                prefs.prefs.edit().putBoolean("screen_time_strict", enabled).apply()
                analytics.track("screen_time_strict_set", mapOf("enabled" to enabled.toString()))
            }
            2 -> {
                val enabled = input as Boolean
                stateField.value = enabled
                prefs.prefs.edit().putBoolean("screen_time_switch_delay", enabled).apply()
                analytics.track("screen_time_switch_delay_set", mapOf("enabled" to enabled.toString()))
            }
            3 -> {
                val enabled = input as Boolean
                stateField.value = enabled
                prefs.prefs.edit().putBoolean("cinema_auto_lock", enabled).apply()
                analytics.track("cinema_mode_auto_lock_set", mapOf("enabled" to enabled.toString()))
            }
            4 -> {
                val enabled = input as Boolean
                stateField.value = enabled
                prefs.prefs.edit().putBoolean("cinema_pinning", enabled).apply()
                analytics.track("cinema_mode_pinning_set", mapOf("enabled" to enabled.toString()))
            }
            else -> {
                // The schedule is switched to EVERYDAY mode with the limit clamped at zero, and
                // its other fields are copied unchanged. For example, an input of -5 stores 0
                // minutes. stateField must already hold a ScreenTimeSchedule, or the cast fails.
                val minutes = input as Int
                stateField.value = (stateField.value as ScreenTimeSchedule).copy(
                    mode = PeriodMode.EVERYDAY,
                    everydayMinutes = minutes.coerceAtLeast(0),
                )
                prefs.screenTimeSchedule = stateField.value as ScreenTimeSchedule
                logScreenTimeLimit(minutes, "everyday", analytics)
            }
        }
    }
}
