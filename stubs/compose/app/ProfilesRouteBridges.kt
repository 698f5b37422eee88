// Bridge: the lowered calls of the "whoswatching" destination (ProfilesScreen.kt) and the route builder, from Kotlin,
// to ScreenComponents.BackHandlerContainer and ParentPinGate.ShowPinGate: the content or callbacks, then the composer
// and its changed flags. The objects' own composables take the same arguments without the last two.
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.EventTracker
import app.data.PrefsStore
import app.ui.ScreenComponents
import app.ui2.ParentPinGate
import app.ui2.ParentPinGateLowered

/** [ScreenComponents.BackHandlerContainer] over [content], a composable lambda (rememberComposableLambda), lowered. */
fun ScreenComponents.BackHandlerContainer(content: Any, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val inner = content as @Composable () -> Unit
    val container: @Composable () -> Unit = { BackHandlerContainer(inner) }
    @Suppress("UNCHECKED_CAST")
    (container as (Composer, Int) -> Unit)(composer, changed)
}

/** [ParentPinGate.ShowPinGate] lowered, as ParentPinGateLowered has it for the parent destination. */
fun ParentPinGate.ShowPinGate(prefs: PrefsStore, tracker: EventTracker, screen: String, onUnlocked: Function1<*, *>,
    onDismiss: Function0<*>, composer: Composer, changed: Int) =
    ParentPinGateLowered.ShowPinGate(prefs, tracker, screen, onUnlocked, onDismiss, composer, changed)
