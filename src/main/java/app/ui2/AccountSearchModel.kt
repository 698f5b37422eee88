package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.data.ParentChannel

/** The parent-channel search: its results, the channels being changed, and the one waiting for the warning. */
class AccountSearchModel {
    /** Channels whose add or remove is being synced; a tap on one does nothing. */
    var selectedIds: Set<String> by mutableStateOf(emptySet())

    /** Channels locked against a change. */
    var mutex: Set<String> by mutableStateOf(emptySet())

    val results: MutableState<List<ParentChannel>> = mutableStateOf(emptyList())

    /** A channel held back until the parent accepts the parent-channel warning. */
    val pendingWarningChannel: MutableState<ParentChannel?> = mutableStateOf(null)
}
