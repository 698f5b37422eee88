// Bridge: the names of app/ui2/ParentChannelsUi.kt (@file:JvmName("ParentChannelsUi")). Its state class
// ParentChannelsState is AccountSearchModel, whose fields the screen reads by other names; the route class calls the
// screen through the Java facade ParentChannelsUi, which Kotlin can't name, in its lowered form.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.data.ApiClient
import app.data.EventTracker
import app.data.ParentChannel
import app.data.PrefsStore
import app.ui.ScreenComponents

typealias ParentChannelsState = AccountSearchModel

val AccountSearchModel.query: MutableState<String> get() = searchQuery
val AccountSearchModel.adding: Set<String> get() = selectedIds
val AccountSearchModel.pendingChannel: MutableState<ParentChannel?> get() = pendingWarningChannel

/** The screen walks the search results and the added channels as lists. */
inline fun State<List<ParentChannel>>.forEach(action: (ParentChannel) -> Unit) = value.forEach(action)

/** A channel the server refused for children (its `blocked` flag): it can't be added. */
val ParentChannel.refused: Boolean get() = blocked

/** ScreenComponents.TopBarWithBack by the name the screen gives its back action. */
@Composable
fun TopBarWithBack(title: String, onClose: () -> Unit, modifier: Modifier?) = ScreenComponents.TopBarWithBack(title, onClose, modifier)

typealias ParentChannelsUi = ParentChannelsUiNames

object ParentChannelsUiNames {
    fun ParentChannelsScreen(
        api: ApiClient,
        state: PrefsStore,
        analytics: EventTracker,
        onOpenPaywall: () -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { app.ui2.ParentChannelsScreen(api, state, analytics, onOpenPaywall, onClose) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
