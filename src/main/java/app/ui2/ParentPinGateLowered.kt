/*
 * Lets code that holds a Composer run the parent PIN gate in that composition. The untyped unlock
 * callback is cast to take a Boolean, both callbacks are wrapped in lambdas, and the gate's
 * composable lambda is run with the given composer and changed flags.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.EventTracker
import app.data.PrefsStore

/**
 * [ParentPinGate.ShowPinGate] in the lowered form ParentScreen (Kotlin) calls it: prefs, tracker, the
 * gate's screen name, the unlock and dismiss callbacks, then the composer and its changed flags.
 */
object ParentPinGateLowered {
    fun ShowPinGate(
        prefs: PrefsStore,
        tracker: EventTracker,
        screen: String,
        onUnlocked: Function1<*, *>,
        onDismiss: () -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        // The cast is unchecked, so an unlock callback that does not accept a Boolean fails only
        // when the gate calls it, not here.
        @Suppress("UNCHECKED_CAST")
        val unlocked = onUnlocked as (Boolean) -> Any?
        val content: @Composable () -> Unit = { ParentPinGate.ShowPinGate(prefs, tracker, screen, { unlocked(it) }, { onDismiss() }) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
