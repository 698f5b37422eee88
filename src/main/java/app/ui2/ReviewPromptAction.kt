/*
 * Each kind writes fixed values or shifted timestamps into the prefs store, and every branch calls
 * onDone exactly once at the end. Kinds 0 and 1 clear the store-review later count and snooze.
 * Kinds 2 and 3 move a store-review snooze earlier. Kind 4 and any other value clear the
 * review-prompt counters and flags.
 */
package app.ui2

import app.data.PrefsStore

/**
 * Resets or shifts the store-review and review-prompt state for the selected [kind],
 * then calls [onDone].
 */
internal class ReviewPromptAction(val state: PrefsStore, val onDone: () -> Unit, val kind: Int) :
    () -> Unit {

    override fun invoke() {
        val state = state
        when (kind) {
            0 -> {
                // Kind 0 resets the entry count to 0; kind 1 below is the same reset but sets the
                // count to 5.
                state.parentZoneEntryCount = 0
                // The later count is written straight through the prefs editor, not through a
                // PrefsStore property.
                state.prefs.edit().putInt("store_review_later_count", 0).apply()
                state.storeReviewSnoozedUntil = 0L
                onDone()
            }
            1 -> {
                state.parentZoneEntryCount = 5
                state.prefs.edit().putInt("store_review_later_count", 0).apply()
                state.storeReviewSnoozedUntil = 0L
                onDone()
            }
            2 -> {
                val time = state.storeReviewSnoozedUntil
                // A zero snooze means no snooze and is left as it is. A week is 604,800,000 ms, so
                // a snooze 1,000 ms ahead gives max(0, 1000 - 604800000) = 0. The result never
                // goes negative.
                if (time > 0L) {
                    val millisPerWeek = 7L * 24 * 60 * 60 * 1000
                    state.storeReviewSnoozedUntil = maxOf(0L, time - millisPerWeek)
                }
                onDone()
            }
            3 -> {
                val time = state.storeReviewSnoozedUntil
                if (time > 0L) {
                    // 365 days is 31,536,000,000 ms; leap days are not counted.
                    val millisPerYear = 365L * 24 * 60 * 60 * 1000
                    state.storeReviewSnoozedUntil = maxOf(0L, time - millisPerYear)
                }
                onDone()
            }
            4 -> {
                // Kind 4 differs from the else branch only by also setting the entry count to 3.
                state.parentZoneEntryCount = 3
                state.setReviewPromptLaterCount(0)
                state.setReviewPromptSent(false)
                state.setReviewPromptDeclined(false)
                state.prefs.edit().putLong("review_prompt_snoozed_until", 0L).apply()
                onDone()
            }
            else -> {
                state.setReviewPromptLaterCount(0)
                state.setReviewPromptSent(false)
                state.setReviewPromptDeclined(false)
                state.prefs.edit().putLong("review_prompt_snoozed_until", 0L).apply()
                onDone()
            }
        }
    }
}
