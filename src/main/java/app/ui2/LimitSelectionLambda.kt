package app.ui2

import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.PrefsStore

/**
 * A daily limit picked in the parent settings' screen-time selector (BlockScreenLambda kind 4): the schedule's
 * every-day minutes, saved and reported, as [PreferenceToggleAction] does for its minutes kind.
 */
@Suppress("UNCHECKED_CAST")
class LimitSelectionLambda(kind: Int, tracker: EventTracker, prefs: PrefsStore, schedule: MutableState<*>) :
    (Any?) -> Unit by PreferenceToggleAction(kind, tracker, prefs, schedule as MutableState<Any>)
