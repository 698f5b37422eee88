/*
 * Waits 1,200 ms for kind 0 or 340 ms otherwise, then runs the action.
 */
package app.account

import kotlinx.coroutines.delay

class DelayedAction(
    private val kind: Int,
    private val action: () -> Unit,
) {
    suspend fun run() {
        if (kind == 0) {
            delay(1_200)
        } else {
            delay(340)
        }
        action()
    }
}
