/*
 * Presents a bottom sheet whose body comes from DebugPanelLambda and whose two buttons act on
 * shared remembered state. Refresh bumps a counter that the panel receives. Copy all goes through
 * ActionTask with the probe result and the copied flag. All of this state is remembered inside
 * show, so it lasts while the sheet stays in composition and starts over each time the sheet is
 * shown again.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cast2.ActionTask
import app.data.ApiClient
import app.data.PrefsStore
import app.data.ProbeResult
import app.onboarding.DebugPanelLambda

object DevInfoSheet {

    /**
     * The developer-info sheet that a gartania:// or bombom://dev-info link opens over the app
     * root (GartaniaAppContent kind 0, while DeepLinkHandler.devInfoState is true): the watch-page
     * override and the App, Backend, Update nudge, Review asks and Identity cards
     * (DebugPanelLambda kind 2), a button that reads them again and "Copy all" (ActionTask kind 3: the
     * cards as text on the clipboard, the button showing "Copied" for a while). onDismiss clears devInfoState.
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(api: ApiClient, prefs: PrefsStore, onDismiss: () -> Unit) {
        val context = LocalContext.current
        // Only its changes matter: incrementing it is how Refresh asks the panel to read its cards
        // again.
        val refreshTick = remember { mutableStateOf(0) }
        // The last backend probe; the Backend card and the copied text read it.
        val probe = remember { mutableStateOf<ProbeResult?>(null) }
        // Not read by the sheet itself; it is only handed to the panel together with probe.
        val probing = remember { mutableStateOf(false) }
        // Flipped through ActionTask and read for the button label, which reads "Copied" while it
        // is true.
        val copied = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        ModalBottomSheet(onDismissRequest = onDismiss) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = ActionTask(context, probe, prefs, scope, copied, 3)) {
                    Text(if (copied.value) "Copied" else "Copy all")
                }
                TextButton(onClick = { refreshTick.value += 1 }) { Text("Refresh") }
            }
            // The panel object is cast to the LazyColumn content type; if it is not a function of
            // that shape, the cast throws when the sheet is composed.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = DebugPanelLambda(context, prefs, refreshTick, probe, probing) as LazyListScope.() -> Unit,
            )
        }
    }
}
