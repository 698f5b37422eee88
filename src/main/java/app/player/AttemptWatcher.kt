/*
 * Acts as a no-argument predicate for one start attempt; the generation is checked before
 * visibility, so a superseded attempt returns false and is marked handled even while the player
 * still shows.
 */
package app.player

/**
 * Whether start attempt [attempt] of [videoId] may keep waiting: only while the player shows ([isVisible]) and no
 * newer start began ([generation]). A newer start takes the attempt over, so it is marked handled and not reported.
 */
class AttemptWatcher(
    private val attempt: StartAttempt,
    private val isVisible: () -> Boolean,
    private val generation: () -> Int,
    val videoId: String,
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (generation() != attempt.token.generation) {
            attempt.handled = true
            return false
        }
        return isVisible()
    }
}
