/*
 * Supplies the top bar's action row as a RowScope content function. It runs Actions in the passed
 * composer, showing Done only once signedIn reads true, and a reload button wired to a
 * WebNavigationAction of kind 1 built from the shared sheet state.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.data.EventTracker
import app.theme.Palette
import app.ui.ScreenComponents

/**
 * The actions of the YouTube account sheet's top bar (ScaffoldContent): Done, once [signedIn] holds, runs
 * [onDone]; the reload button reloads the sheet's WebView (WebNavigationAction kind 1, logged as a step).
 */
class TopBarContent(
    private val steps: SelectionState,
    private val tracker: EventTracker,
    private val source: String,
    private val onDone: () -> Unit,
    private val webView: MutableState<*>,
    private val signedIn: MutableState<*>,
    private val sheetId: String,
    private val openedAt: Long,
    private val host: MutableState<*>,
    private val path: MutableState<*>,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The composable is cast to (Composer, Int) -> Unit and run in the given composer with
        // change flags 0.
        val content: @Composable () -> Unit = { Actions() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Actions() {
        // signedIn is untyped, so only a value equal to true shows Done; null or false hides it.
        if (signedIn.value == true) ScreenComponents.DoneButton(Modifier, onDone)
        // The action is handed the state holders themselves, not their values, and is rebuilt on
        // each recomposition.
        val reload = WebNavigationAction(steps, tracker, source, sheetId, openedAt,
            host as MutableState<Any?>, path as MutableState<Any?>, webView as MutableState<Any?>, 1)
        IconButton(reload as () -> Unit) { Icon(Icons.Filled.Refresh, null, tint = Palette.ink) }
    }
}
