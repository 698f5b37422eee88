package app.session

import e0.*

class IndexStepper(
    private val session: e0.f0_2,
    private val index: Int,
    private val branch: Int,
) {
    suspend fun execute() {
        when (branch) {
            0 -> session.k(index)
            1 -> step(1)
            else -> step(-1)
        }
    }

    /**
     * The step is relative to the current index from session.firstVisibleItemIndex, so repeated calls move one
     * position each.
     */
    private suspend fun step(delta: Int) {
        try {
            e0.f0_2.f(session, session.firstVisibleItemIndex + delta)
        } catch (e: IllegalArgumentException) {
            // Index out of range; nothing to scroll to.
        }
    }
}
