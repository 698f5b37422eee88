/*
 * Selects one of three screens from kind: kind 0 is a PIN entry form, kind 1 puts a kind-0 form on
 * a centred card over a tap-to-dismiss backdrop, and kind 2 is a search header block with a
 * parent-channels banner and notices. Each public constructor fixes the kind and places its typed
 * arguments in four untyped slots (owner, source, payload, extra), and Content casts them back, so
 * the slot order in each constructor must match the casts. pinState and visibleState are shared
 * with the caller: for kinds 0 and 1 they hold the typed PIN and a wrong-PIN flag, while for kind
 * 2 pinState is the search query.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R
import app.data.UnavailableShow
import app.data.PrefsStore
import app.data.EventTracker
import app.ui.LanguageSupport
import app.search.SearchComposables

/**
 * Private, so only the secondary constructors below can build an instance; this keeps the slot
 * types tied to the kind. A mismatch would throw ClassCastException during composition.
 */
internal class ProfileSectionLambda private constructor(
    private val kind: Int,
    private val onAction: () -> Unit,
    private val titleRes: Int,
    private val owner: Any?,
    private val source: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val pinState: MutableState<String?>,
    private val visibleState: MutableState<Boolean>,
) {
    /**
     * Kind 0 slots: owner is the focus requester, source the bring-into-view requester, payload
     * the PIN, and extra the cancel callback.
     */
    constructor(
        titleRes: Int,
        focusRequester: FocusRequester,
        bringIntoViewRequester: BringIntoViewRequester,
        pin: String,
        onAction: () -> Unit,
        onCancel: () -> Unit,
        pinState: MutableState<String?>,
        visibleState: MutableState<Boolean>,
    ) : this(0, onAction, titleRes, focusRequester, bringIntoViewRequester, pin, onCancel, pinState, visibleState)

    /**
     * Kind 1 has the same parameter types as kind 0 but a different order (onAction first), which
     * is the only thing that separates the two overloads.
     */
    constructor(
        onAction: () -> Unit,
        titleRes: Int,
        focusRequester: FocusRequester,
        bringIntoViewRequester: BringIntoViewRequester,
        pin: String,
        onSubmit: () -> Unit,
        pinState: MutableState<String?>,
        visibleState: MutableState<Boolean>,
    ) : this(1, onAction, titleRes, focusRequester, bringIntoViewRequester, pin, onSubmit, pinState, visibleState)

    /**
     * Kind 2 uses titleRes as a hidden-results count; payload is the unavailable-show state and
     * extra is the hidden-shown flag.
     */
    constructor(
        onAction: () -> Unit,
        tracker: EventTracker,
        prefs: PrefsStore,
        titleRes: Int,
        pinState: MutableState<String?>,
        visibleState: MutableState<Boolean>,
        unavailable: MutableState<UnavailableShow?>,
        hiddenShown: MutableState<Boolean>,
    ) : this(2, onAction, titleRes, tracker, prefs, unavailable, hiddenShown, pinState, visibleState)

    /**
     * Generic casts on function types and MutableState are erased at runtime, so they pass for any
     * lambda or state, and a wrong element type fails only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val focusRequester = owner as FocusRequester
                val bringIntoViewRequester = source as BringIntoViewRequester
                val pin = payload as String
                val onCancel = extra as () -> Unit
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        stringResource(R.string.parent_pin_enter_title),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(stringResource(titleRes))
                    OutlinedTextField(
                        value = pinState.value as String,
                        onValueChange = { input ->
                            pinState.value = input
                            visibleState.value = false
                            if (input == pin) onAction()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .bringIntoViewRequester(bringIntoViewRequester),
                        supportingText = if (visibleState.value) PinDialogParts.wrongPinText else null,
                        isError = visibleState.value,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                    )
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier.align(Alignment.End),
                        content = PinDialogParts.cancelText,
                    )
                }
            }
            1 -> {
                val focusRequester = owner as FocusRequester
                val bringIntoViewRequester = source as BringIntoViewRequester
                val pin = payload as String
                val onSubmit = extra as () -> Unit
                // imePadding shrinks the centred area while the keyboard is open, so the card
                // stays above it, and systemBarsPadding keeps it clear of the bars.
                Box(
                    Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .imePadding()
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Tapping the area around the card triggers the action.
                    Box(
                        Modifier
                            .matchParentSize()
                            .pointerInput(onAction) { detectTapGestures { onAction() } },
                    )
                    // The card fills the width up to 420dp: on a 360dp screen minus 48dp of
                    // padding it is 312dp wide, and on wider screens it stops at 420dp.
                    Surface(
                        modifier = Modifier
                            .widthIn(max = 420.dp)
                            .fillMaxWidth(),
                        shape = MaterialTheme.shapes.extraLarge,
                        color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    ) {
                        // The callbacks swap roles here: onSubmit becomes the inner PIN-match
                        // action, and this onAction becomes the inner Cancel, so Cancel and a
                        // backdrop tap do the same thing.
                        ProfileSectionLambda(
                            titleRes,
                            focusRequester,
                            bringIntoViewRequester,
                            pin,
                            onSubmit,
                            onAction,
                            pinState,
                            visibleState,
                        ).Content()
                    }
                }
            }
            else -> {
                val prefs = source as PrefsStore
                val unavailable = payload as MutableState<UnavailableShow?>
                val hiddenShown = extra as MutableState<Boolean>
                Column {
                    // In this kind pinState holds the search query; null shows as an empty header.
                    val query = pinState.value
                    SearchComposables.SearchQueryHeader(
                        query = query ?: "",
                        recordedAction = onAction,
                    )
                    SearchComposables.ParentChannelsBanner(
                        returnToKids = {
                            pinState.value = null
                            visibleState.value = false
                        },
                    )
                    val show = unavailable.value
                    val message = if (show != null) {
                        // A blank stored language falls back to the default language before the
                        // show builds its message.
                        val language = prefs.language()
                        show.message(if (language.isBlank()) LanguageSupport.defaultLanguage() else language)
                    } else {
                        null
                    }
                    if (message != null) {
                        SearchComposables.UnavailableNotice(message)
                    }
                    // titleRes carries the hidden count here, so 0 or a negative value shows no
                    // notice. With 3 the notice reports three hidden results, and revealing them
                    // sets hiddenShown to true.
                    if (titleRes > 0) {
                        SearchComposables.HiddenResultsNotice(
                            hiddenCount = titleRes,
                            revealHidden = { hiddenShown.value = true },
                        )
                    }
                }
            }
        }
    }
}
