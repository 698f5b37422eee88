package app.actions

import androidx.compose.runtime.MutableState
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollRateLimitJob(
    val application: GartaniaApplication,
    val state: MutableState<*>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The compiled lambda's form: the continuation slot is null for a fresh job. */
    constructor(application: GartaniaApplication, state: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(application, state, kind)

    /**
     * Kind 0 polls until the state is cleared; any other kind loads the account once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            loadAccount(application, state)
            // Reload every 30 seconds for as long as the state holds a value.
            while (state.value != null) {
                // Waits before each reload, so the first reload after the initial one comes 30
                // seconds later.
                delay(30000L)
                loadAccount(application, state)
            }
            return
        }
        loadAccount(application, state)
    }
}
