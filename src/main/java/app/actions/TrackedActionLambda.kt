/*
 * Not-now handler that hides both prompt states, logs the dismissal with its trigger and then runs
 * the follow-up action.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.data.EventTracker

/**
 * The push prompt's Not now (BlockScreenLambda kind 3, kind 7 here): closes the prompt (both its states off),
 * reports `push_prompt_dismissed` from the parent settings, then runs [action].
 */
class TrackedActionLambda(
    val tracker: EventTracker,
    val action: () -> Unit,
    val shown: MutableState<Boolean>,
    val dialog: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Both flags are turned off before tracking, so the prompt closes even if tracking or the
        // action throws.
        shown.value = false
        dialog.value = false
        tracker.track("push_prompt_dismissed", mapOf("trigger" to "parent_settings"))
        action()
    }
}
