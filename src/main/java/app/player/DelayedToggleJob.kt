package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows [setVisible] for a while depending on [checkTrigger]: either always shown and hidden
 * after 4 s when the trigger is 1, or shown for 3 s whenever the trigger is non-zero.
 */
class DelayedToggleJob private constructor(
    private val mode: Int,
    private val setVisible: MutableState<Boolean>,
    private val checkTrigger: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Argument order selects the mode: (state, trigger) is mode 0, and (trigger, state) is mode 1.
     */
    constructor(setVisible: MutableState<Boolean>, checkTrigger: MutableIntState) :
        this(0, setVisible, checkTrigger)

    constructor(checkTrigger: MutableIntState, setVisible: MutableState<Boolean>) :
        this(1, setVisible, checkTrigger)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                setVisible.value = true
                // The trigger is read once. Any value but 1 leaves it shown.
                if (checkTrigger.intValue == 1) {
                    // If the job is cancelled during the delay, the value stays true.
                    delay(4000L)
                    setVisible.value = false
                }
            }
            else -> {
                // A zero trigger leaves visibility untouched.
                if (checkTrigger.intValue != 0) {
                    setVisible.value = true
                    delay(3000L)
                    setVisible.value = false
                }
            }
        }
    }
}
