package app.coroutine.tasks

import w0.*

/** Content lambda that renders nothing. */
object NoOpTransitionLambda : (e5.k, w0.n_2, Int) -> Unit {
    /**
     * Draws nothing, so an entry with this content shows an empty area while it is on the back
     * stack.
     */
    override fun invoke(entry: e5.k, composer: w0.n_2, changed: Int) {
    }
}
