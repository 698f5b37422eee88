/*
 * Builds a fresh change-logging callback and server sync request on each invocation, then hands
 * both to toggleShow with the show and its new blocked flag.
 */
package app.ui2

import app.data.ApiClient
import app.data.BlockableShow
import app.data.EventTracker as EventRecorder
import app.data.PrefsStore
import app.ui.ConditionalCallbackAction as BlockChangeLogger
import kotlinx.coroutines.CoroutineScope

internal class SubmitCoroutine(
    val controller: BlockListViewModel,
    val input: BlockableShow,
    val enabled: Boolean,
    val repository: PrefsStore,
    val state: EventRecorder,
    val api: ApiClient,
    val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val onChanged = BlockChangeLogger(repository, state, enabled, input)
        // id is passed on as the showId sent in either request form.
        val request = BlockedShowsSync(enabled, api, id, input)
        controller.toggleShow(input, enabled, { onChanged() }, request)
    }
}
