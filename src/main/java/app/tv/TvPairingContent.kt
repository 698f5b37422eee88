/*
 * Keeps the typed code and a pairing flag in remembered state. The button is enabled only for
 * exactly six characters while no pairing runs. A tap runs the pairing, the list refresh and
 * closing, in that order, inside one coroutine. Both states reset when the form leaves
 * composition.
 */
package app.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cast2.CastPairing
import app.cast2.CastSessionManager2
import app.cast2.CastTvPairNameLabels
import app.cast2.StateUpdater
import app.cast2.castPairSubmitButtonContent
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.launch

/**
 * The cast sheet's pairing form for a TV that shows a code (a Samsung or LG TV): the code, letters and digits in upper
 * case, at most six (StateUpdater kind 1). With all six, Pair TV sends it ([CastPairing], api/tvlink/pair), reloads the
 * paired TVs the sheet lists and closes the form ([onClose]).
 */
@Composable
fun TvPairingContent(model: CastSessionManager2, onClose: () -> Unit) {
    // The cast requires the application to be a GartaniaApplication; any other application class
    // fails here with ClassCastException.
    val app = LocalContext.current.applicationContext as GartaniaApplication
    val code = remember { mutableStateOf<Any?>("") }
    val pairing = remember { mutableStateOf(false) }
    // Every edit goes through this updater rather than writing code directly, so the field shows
    // whatever the updater stores; code is typed Any? but holds a String, which the casts below
    // rely on.
    val onCode = remember { StateUpdater(1, code) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            code.value as String, { onCode(it) }, Modifier.fillMaxWidth(),
            label = { CastTvPairNameLabels.fieldLabel(currentComposer, 0) }, singleLine = true,
        )
        // pairing is set to true before the launch, so the button turns disabled on the next
        // recomposition and a second tap cannot start another pairing.
        Button(
            onClick = {
                pairing.value = true
                scope.launch {
                    // The scope ends with the composable, so if the form leaves composition
                    // mid-pairing, the refresh and onClose are skipped; they run only after pair
                    // returns.
                    CastPairing.pair(model, app, code.value as String, pairing)
                    model.refreshPairings()
                    onClose()
                }
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = (code.value as String).length == 6 && !pairing.value,
            content = castPairSubmitButtonContent(pairing),
        )
    }
}
