/*
 * Forwards each cast session state after the first one that the flow emits to a
 * ResumeFlowCollector. The collector is built from the caller's labels, focus requesters, selected
 * index and label, cookie store, id sets and two flag states.
 */
package app.account

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.cast2.CastSessionManager2
import app.player.CookieStore
import app.player.IdSet
import app.player.ResumeFlowCollector
import kotlinx.coroutines.flow.drop

suspend fun observeCastSession(
    castSession: CastSessionManager2,
    focusRequester: FocusRequester,
    primaryLabels: Array<String>,
    secondaryLabels: Array<String>,
    selectedIndexState: MutableIntState,
    secondaryFocusRequester: FocusRequester,
    selectedLabel: String,
    cookieStore: CookieStore,
    selectedIds: Set<String>,
    tertiaryFocusRequester: FocusRequester,
    idSet: IdSet,
    firstFlagState: MutableState<Boolean>,
    secondFlagState: MutableState<Boolean>,
) {
    // drop(1) skips the value the flow emits first, so only later changes reach the collector.
    // This call suspends for as long as collection runs.
    castSession.sessionState.drop(1).collect(
        ResumeFlowCollector(
            castSession,
            focusRequester,
            primaryLabels,
            secondaryLabels,
            selectedIndexState,
            secondaryFocusRequester,
            selectedLabel,
            cookieStore,
            selectedIds,
            tertiaryFocusRequester,
            idSet,
            firstFlagState,
            secondFlagState,
        )
    )
}
