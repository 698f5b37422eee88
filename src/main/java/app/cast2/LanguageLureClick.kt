/*
 * A no-argument click callback that sets two Compose state holders to true and then reports the
 * field touch. The holders arrive star-projected and are cast back to their Boolean and String
 * element types inside invoke.
 */
package app.cast2

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.onboarding.trackFieldTouched

/**
 * The tap on the onboarding video-language button (OnboardingContent kind 2, the video-language
 * field content, which OnboardingScreen builds under the name LanguageFieldContent; here
 * its languageMixExpanded, videoLanguagePicker, changedFields and touchedEvents holders):
 * [lureSeen] turns true, which stops the lure's pulse, the video-language
 * picker opens, and the opening is reported once per session (onboarding_field_touched,
 * video_language / opened). The same step as ActionTask kind 2 (app/cast2/ActionTask.kt), whose
 * constructor takes these arguments in this order.
 */
class LanguageLureClick(
    private val lureSeen: MutableState<*>,
    private val pickerShown: MutableState<*>,
    private val changedFields: Set<*>,
    private val touchedEvents: Set<*>,
    private val tracker: EventTracker,
    private val kind: Int,
) : () -> Unit {
    /**
     * The Boolean and String element types are asserted, not checked, so callers must pass holders
     * and sets of those types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (lureSeen as MutableState<Boolean>).value = true
        (pickerShown as MutableState<Boolean>).value = true
        // The state writes come first, so the picker is already open even if the report step
        // throws; trackFieldTouched decides from the two sets whether this open is reported.
        trackFieldTouched(changedFields as Set<String>, touchedEvents as MutableSet<String>, tracker, "video_language", "opened")
    }
}
