/*
 * Global state for at most one pending wind-down switch. The two MutableStates recompose readers
 * when set, while job and analytics are plain fields that callers set and clear themselves.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.EventTracker
import kotlinx.coroutines.Job

/**
 * The wind-down's pause before the next video, one at a time for the whole app: the switch waiting now, the job
 * that counts it down, the seconds it has left (the countdown pill draws them) and the analytics its drop reports to.
 */
object WindDownDelayTracker {
    val activeSwitch: MutableState<WindDownSwitch?> = mutableStateOf(null)
    val remainingSeconds: MutableState<Int> = mutableStateOf(0)
    /**
     * Assigning a new job does not cancel the one held before; the language does nothing here
     * beyond replacing the reference.
     */
    var job: Job? = null
    var analytics: EventTracker? = null
}

/** One pending switch: the screen that registered it, the surface it shows on, and how often its target changed. */
class WindDownSwitch(val owner: Any?, val surface: String, var retargets: Int = 0)
