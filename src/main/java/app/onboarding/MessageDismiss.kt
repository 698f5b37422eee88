/*
 * Opens the app-language picker and reports the tap as a touched field. It hands the field, the
 * "opened" action and the session sets to trackFieldTouched.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.data.EventTracker

/**
 * The tap on the app-language row under the onboarding video-language button (OnboardingContent
 * kind 2 draws it with OnboardingWidgets.messageBanner, the message being the app language's
 * code): opens the app-language picker ([pickerShown] is OnboardingScreen's appLanguagePicker
 * holder) and reports the opening once per session (onboarding_field_touched, app_language /
 * opened), as the picker's own select reports app_language changes.
 */
class MessageDismiss(
    private val pickerShown: MutableState<*>,
    private val changedFields: Set<*>,
    private val touchedEvents: Set<*>,
    private val tracker: EventTracker,
    private val kind: Int,
) : () -> Unit {
    /**
     * The picker is shown before tracking happens. The star-typed holders are cast, so the picker
     * state must hold a Boolean and the touched set must be mutable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (pickerShown as MutableState<Boolean>).value = true
        // Guess: the first commit reports no app_language opening anywhere; "opened" follows its
        // video_language (ActionTask kind 2), pin (PinGateAction) and block_shows (DeferredAction) ones.
        trackFieldTouched(changedFields as Set<String>, touchedEvents as MutableSet<String>, tracker, "app_language", "opened")
    }
}
