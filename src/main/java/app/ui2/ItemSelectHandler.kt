package app.ui2

import app.data.ApiClient
import app.data.ParentChannel
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Selection handler for a [ParentChannel]: adds its id to the selection,
 * updates the account and launches a [ParentChannelSync] in [scope].
 *
 * Kind 0 updates the account with `true`, any other kind with `false`
 * and a different argument order for the sync.
 */
internal class ItemSelectHandler(
        private val viewModel: AccountSearchModel,
        private val onSelect: ApiClient,
        private val state: PrefsStore,
        private val onRetry: EventTracker,
        private val scope: CoroutineScope,
        private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(channel: Any) {
        when (kind) {
            0 -> {
                val childId = channel as ParentChannel
                // The id is added before the account update and sync, so the item reads as
                // selected while the sync is still running.
                viewModel.selectedIds = viewModel.selectedIds + childId.channelId
                // Kind 0 passes true, the other kind false.
                viewModel.updateAccount(childId, true)
                scope.launch(block = ParentChannelSync(viewModel, childId, onSelect, state, onRetry))
            }
            else -> {
                val childId = channel as ParentChannel
                viewModel.selectedIds = viewModel.selectedIds + childId.channelId
                viewModel.updateAccount(childId, false)
                // Same constructor call as kind 0 but with the client, store and tracker in a
                // different order; each order picks a different ParentChannelSync overload.
                scope.launch(block = ParentChannelSync(viewModel, childId, state, onRetry, onSelect))
            }
        }
    }
}
