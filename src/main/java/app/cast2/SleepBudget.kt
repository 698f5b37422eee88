/*
 * Holds two optional second counts and one flag as an immutable value.
 */
package app.cast2

data class Budget(
    val remainingSeconds: Int?,
    val capSeconds: Int?,
    val goodnightAfterCurrent: Boolean
)
