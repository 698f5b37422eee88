/*
 * Mutable flags for one review-prompt check. entryCount is fixed at construction, while the three
 * flags change as the check moves on.
 */
package app.data

/**
 * One parent-zone entry's review-prompt check (OnboardingTask kind 7): [pending] while the prompt
 * is waiting to be shown, [logged] once its shown event is sent, [handled] once the nudges are decided.
 */
class ReviewPromptState(val entryCount: Int, var pending: Boolean) {
    var logged: Boolean = false
    var handled: Boolean = false
}
