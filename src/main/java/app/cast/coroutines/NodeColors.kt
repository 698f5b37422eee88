/*
 * Holds one mutable pair per instance, the awaited review attempt and its result, both null until
 * set.
 */
package app.cast.coroutines

import app.lazy.ReviewAttempt

/** A screen's review flow: the attempt it waits on and that attempt's result, set by UiCallback kind 2. */
class NodeColors {
    val attemptTracker = AttemptTracker()

    class AttemptTracker {
        var attempt: ReviewAttempt? = null
        var result: Boolean? = null
    }
}
