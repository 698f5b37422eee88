/*
 * Changes the resumed or started counter of a StartupState by one step, chosen by kind. Any kind
 * not listed changes nothing.
 */
package app.actions

/**
 * One activity lifecycle step, as AppForegroundTracker applies it to the launch record: kind 6 an activity
 * resumed, 7 started, 8 stopped, 9 paused.
 */
class LifecycleTransition(private val kind: Int) : (StartupState) -> Unit {
    /**
     * status is changed in place.
     */
    override fun invoke(status: StartupState) {
        when (kind) {
            6 -> status.resumedCount++
            7 -> status.startedCount++
            8 -> status.startedCount--
            9 -> status.resumedCount--
        }
    }
}
