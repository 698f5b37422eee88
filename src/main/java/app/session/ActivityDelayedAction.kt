package app.session

import android.app.Activity
import kotlinx.coroutines.delay
import app.player.setRequestedOrientationIfChanged

/**
 * Each public constructor fixes a kind that invoke dispatches on; the callback and context slots
 * hold different types per kind, so a constructor's arguments must match the casts in its branch.
 */
class ActivityDelayedAction private constructor(
    private val kind: Int,
    private val messageId: Int,
    private val callback: Any?,
    private val context: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(messageId: Int, callback: () -> Unit, context: Activity) : this(3, messageId, callback, context)

    override suspend fun invoke(receiver: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            else -> {
                // The orientation change sits between two pauses, 200 ms before and 140 ms after,
                // so the callback runs 340 ms after invoke starts.
                delay(200L)
                setRequestedOrientationIfChanged(context as Activity, messageId)
                delay(140L)
                (callback as () -> Unit)()
                return Unit
            }
        }
    }
}
