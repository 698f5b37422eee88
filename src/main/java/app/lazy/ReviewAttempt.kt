package app.lazy

/**
 * One request of the review flow. A screen tracks its latest one; a result that comes back for an older attempt is
 * dropped (UiCallback kind 2).
 */
class ReviewAttempt
