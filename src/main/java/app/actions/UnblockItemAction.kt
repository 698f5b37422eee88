/*
 * Unblock tap handler. It marks the item's key as pending, then launches the unblock request in
 * the given scope. The launched task, not this class, later removes the item from the blocked list
 * and clears the pending key.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.BlockedVideoItem
import app.data.EventTracker
import app.data.OnboardingTask
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A blocked item's unblock tap (the blocked list's rows, ItemLambda kind 1): the item's key joins
 * [pending] while OnboardingTask's unblock request runs in [scope]; that takes the item out of
 * [blocked] when the server accepts it and the key out of [pending] either way.
 */
class UnblockItemAction(
    private val item: BlockedVideoItem,
    private val scope: CoroutineScope?,
    private val pending: MutableState<*>?,
    private val api: ApiClient?,
    private val prefs: PrefsStore?,
    private val tracker: EventTracker?,
    private val blocked: MutableState<*>?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The same key goes into the pending set and into the task, so the task can remove exactly
        // this entry when it finishes.
        val key = io.sentry.config.a_2.c(item)
        val pendingKeys = pending as MutableState<Set<String>>
        // This is set addition: a second tap on a row that is already pending leaves the set
        // unchanged, but it still launches another request.
        pendingKeys.value = pendingKeys.value + key
        val task = OnboardingTask(key, item, api!!, prefs!!, tracker!!, blocked!!, pendingKeys)
        // launch returns at once, so the tap handler never waits for the server.
        scope!!.launch { task.invoke(this) }
    }
}
