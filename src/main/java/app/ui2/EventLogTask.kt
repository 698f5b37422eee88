package app.ui2

import androidx.compose.runtime.MutableState
import app.data.EventTracker as EventRecorder
// The YouTube account sheet's logging and the logger's step state, as this file names them.
import app.ui2.YoutubeAccountUtils as ScreenTimeUi
import app.ui2.SelectionState as InteractionLogger

/**
 * Logs an "interacted" or "typed" step; values outside the allowlists are logged as
 * "touch" or "other".
 */
internal class EventLogTask(
    val kind: String,
    val second: String,
    val tracker: InteractionLogger,
    val scope: EventRecorder,
    val screen: String,
    val source: String,
    val timestamp: Long,
    val lastStep: MutableState<String>,
    val stepCount: MutableState<String>
) : Runnable {

    /**
     * Any kind other than "interacted" or "typed" is ignored and nothing is logged.
     */
    override fun run() {
        val scope = scope
        val context = tracker
        if (kind == "interacted") {
            // Unknown interaction names are logged as "touch", so free-form text never reaches the
            // log.
            val event = second.takeIf { ScreenTimeUi.interactionEvents.contains(it) }
                ?: "touch"
            ScreenTimeUi.logStep(
                context, scope, screen, source, timestamp, lastStep, stepCount,
                "interacted", "interacted", mapOf("kind" to event)
            )
        } else if (kind == "typed") {
            // The field name also becomes part of the step key, for example "typed:other", which
            // is why it is checked against the allowlist first.
            val field = second.takeIf { it in ScreenTimeUi.inputKinds } ?: "other"
            ScreenTimeUi.logStep(
                context, scope, screen, source, timestamp, lastStep, stepCount,
                "typed", "typed:" + field, mapOf("field" to field)
            )
        }
    }
}
