package app.onboarding

import androidx.compose.runtime.MutableState
import app.data.EventTracker

/**
 * Closes the message banner under the onboarding video-language button (OnboardingContent kind
 * 2): the message goes, and the dismissal is reported once per session like the other field
 * touches.
 */
class MessageDismiss(
    private val message: MutableState<*>,
    private val changedFields: Set<*>,
    private val touchedEvents: Set<*>,
    private val tracker: EventTracker,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (message as MutableState<Any?>).value = null
        trackFieldTouched(changedFields as Set<String>, touchedEvents as MutableSet<String>, tracker, "video_language", "message_dismissed")
    }
}
