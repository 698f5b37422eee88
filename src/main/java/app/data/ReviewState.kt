package app.data

/**
 * The review prompt's state after a parent-page open (UiCallback kind 1): [openCount] opens so far, and whether the
 * prompt may show now ([eligible]: never sent nor declined, "later" chosen fewer than 3 times, no snooze running, the
 * third open or later).
 */
data class ReviewState(val openCount: Int, val eligible: Boolean)
