/*
 * Handles a picked age for a child profile. It stores the age in UI state and turns it into an
 * estimated birth date saved in prefs. It clears the error flag, marks the active profile's date
 * as chosen rather than default, and reports the selection. Finally it launches
 * ProfileSyncContinuation in the given scope.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.onboarding.ProfileSyncContinuation
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.support.BiometricCallbackBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class BirthDateHandler(
    val settings: PrefsStore,
    val repository: EventTracker,
    val ageState: MutableIntState,
    val errorState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val navigator: ApiClient,
    val branch: Int
) : Function1<Int, Unit> {
    /**
     * Both branch values run the same sequence. The UI-state and pref writes happen before the
     * report and the sync launch.
     */
    override fun invoke(age: Int) {
        when (branch) {
            0 -> {
                ageState.intValue = age
                // The date is placed mid-year for the given age. Age 7 yields today minus seven
                // years minus six months, and age 0 yields six months ago.
                val dob = LocalDate.now().minusYears(age.toLong()).minusMonths(6L)
                val formatted = dob.format(DateTimeFormatter.ISO_LOCAL_DATE)
                // The date is stored as an ISO yyyy-MM-dd string under kid_dob. apply() writes
                // asynchronously, while the in-memory prefs update at once.
                settings.prefs.edit().putString("kid_dob", formatted).apply()
                errorState.value = false
                settings.setDobIsDefault(settings.activeProfileId, false)
                BiometricCallbackBase.reportAgeSelected(age, settings.kidDob, repository)
                // The sync runs as a coroutine in the caller's scope, so this invoke returns
                // before the sync finishes.
                scope.launch(block = ProfileSyncContinuation(settings, true, navigator, null))
            }
            else -> {
                ageState.intValue = age
                val dob = LocalDate.now().minusYears(age.toLong()).minusMonths(6L)
                val formatted = dob.format(DateTimeFormatter.ISO_LOCAL_DATE)
                settings.prefs.edit().putString("kid_dob", formatted).apply()
                errorState.value = false
                settings.setDobIsDefault(settings.activeProfileId, false)
                BiometricCallbackBase.reportAgeSelected(age, settings.kidDob, repository)
                scope.launch(block = ProfileSyncContinuation(settings, true, navigator, null))
            }
        }
    }
}
