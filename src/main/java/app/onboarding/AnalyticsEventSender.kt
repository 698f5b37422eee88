package app.onboarding

import app.data.EventTracker as Analytics
import app.ui2.logScreenTimeLimit

/**
 * In mode 0, emits [event] via [analytics] with the given fields plus
 * `context=onboarding`. In any other mode, logs a screen-time limit with
 * [event] as the schedule mode.
 */
internal class AnalyticsEventSender(
    private val analytics: Analytics,
    private val mode: Int,
) : (String, Any?) -> Unit {

    override fun invoke(event: String, params: Any?) {
        when (mode) {
            // Mode 0 requires params to be a Map<String, String>; the unchecked cast fails later
            // on other maps. The added "context" entry overrides any caller value.
            0 -> analytics.track(event, params as Map<String, String> + ("context" to "onboarding"))
            else -> logScreenTimeLimit(params as Int, event, analytics)
        }
    }

}
