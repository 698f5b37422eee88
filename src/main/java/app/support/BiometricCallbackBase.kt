/*
 * Sends one child_age_selected event, with the age passed as text and a dob that may be null.
 */
package app.support

import app.data.EventTracker

/** The child-age pickers' report (BirthDateHandler): the age picked and the birth date stored for it. */
object BiometricCallbackBase {
    @JvmStatic
    fun reportAgeSelected(age: Int, dob: String?, tracker: EventTracker) {
        tracker.track("child_age_selected", mapOf("age" to age.toString(), "dob" to dob))
    }
}
