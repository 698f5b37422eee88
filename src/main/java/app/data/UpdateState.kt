/*
 * Lists the three outcomes an app-update check can report to the settings row.
 */
package app.data

/** What the last app-update check found; the settings' update row shows it (UNKNOWN: no check could tell, so it offers one). */
enum class UpdateState {
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    UNKNOWN,
}
