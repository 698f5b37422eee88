// The names LambdaWrapper calls: PrefsStore's getters (it has them as Kotlin properties), ProgressState's flag setter
// (a Java field), and ScreenTimeSchedule.copy with the every-day minutes as the Int? the lowered code reads its value as.
package app.actions

import android.content.SharedPreferences
import app.data.PrefsStore
import app.data.ProgressState
import app.data.ScreenTimeSchedule

fun PrefsStore.getMinVideoDuration(): Int = minVideoDurationSeconds
fun PrefsStore.getPrefs(): SharedPreferences = prefs
fun ProgressState.setEnabled(value: Boolean) { enabled = value }
fun ScreenTimeSchedule.copy(everydayMinutes: Int?): ScreenTimeSchedule = copy(everydayMinutes = everydayMinutes ?: 0)
