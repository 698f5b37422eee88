package app.cast2

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.onboarding.trackFieldTouched

/**
 * The click on the onboarding video-language button under its lure (OnboardingContent kind 2):
 * the lure is dismissed for good, the video-language picker opens, and the opening is reported
 * once per session, as the onboarding screen's own language row does.
 */
class LanguageLureClick(
    private val lureDismissed: MutableState<*>,
    private val pickerOpen: MutableState<*>,
    private val changedFields: Set<*>,
    private val touchedEvents: Set<*>,
    private val tracker: EventTracker,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (lureDismissed as MutableState<Any?>).value = true
        (pickerOpen as MutableState<Any?>).value = true
        trackFieldTouched(changedFields as Set<String>, touchedEvents as MutableSet<String>, tracker, "video_language", "opened")
    }
}
