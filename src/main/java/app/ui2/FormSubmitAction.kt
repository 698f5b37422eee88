/*
 * Handles an age picked in the profile editor. invoke turns the picked number into an estimated
 * birth date, clears the estimate flag and closes the picker. For a profile that already exists,
 * it also saves at once through saveProfile with all the editor state it was built with. The state
 * values kept with wildcard types are cast back to their element types only for that call.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * The age picked in the profile editor's age card (ChildAgeSection): the birth date is estimated from it, six months
 * past the birthday, as the other age pickers store it, and is no longer the default; the picker closes, and an
 * existing profile is saved at once ([saveProfile], as the editor's language dialog does); a new one on Done.
 */
@Suppress("UNCHECKED_CAST")
class FormSubmitAction(
    private val age: Int?,
    private val prefs: PrefsStore,
    private val profileId: String,
    private val tracker: EventTracker,
    private val pickerVisible: MutableState<Boolean>,
    private val dobEstimated: MutableState<Boolean>,
    private val dob: MutableState<String?>,
    private val avatarIndex: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val availableLanguages: MutableState<List<*>>,
    private val selectedLanguages: MutableState<Set<*>>,
    private val customAvatar: MutableState<String?>,
    private val saveFailed: MutableState<Boolean?>,
    private val nameText: MutableState<String?>,
    private val api: ApiClient,
    private val ordinal: Int,
    private val isNew: Boolean,
    private val profiles: List<String?>,
    private val savedName: MutableState<String?>,
    private val serverId: MutableState<String?>,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        // The pick arrives as Any?; null or a non-number throws here, before any state changes.
        val years = (picked as Number).toLong()
        // Age 7 gives today minus seven years and six months, written as yyyy-MM-dd; age 0 gives
        // the date six months ago.
        dob.value = LocalDate.now().minusYears(years).minusMonths(6L).format(DateTimeFormatter.ISO_LOCAL_DATE)
        dobEstimated.value = false
        pickerVisible.value = false
        if (!isNew) {
            saveProfile(
                scope, profileId, prefs, dob, availableLanguages as MutableState<List<String>>,
                selectedLanguages as MutableState<Set<String>>, customAvatar, avatarIndex as MutableState<Int>,
                nameText as MutableState<String>, api, ordinal, dobEstimated, isNew, tracker, profiles,
                saveFailed as MutableState<Boolean>, savedName as MutableState<String>, serverId, Locale.getDefault().language,
            )
        }
    }
}
