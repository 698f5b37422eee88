/*
 * Supplies the small state readers, the input blocker and the sign-in pieces the embed-blocked
 * cover is built from; they hold no state of their own and act only on the MutableState values
 * passed in.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

// The embed-blocked cover's small parts (EmbedBlockedOverlay).

/** Whether the cover's retry is running. */
fun isRetrying(state: MutableState<Boolean>): Boolean = state.value

/** Whether the player's window showed when the cover was reported. */
fun isWindowShown(state: MutableState<Boolean>): Boolean = state.value

/** Takes every touch, so the player under the cover can't be used. */
internal val BlockTouchesHandler: suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope { while (true) awaitPointerEvent().changes.forEach { it.consume() } }
}

/** Shows what its state stands for (kind 7: the blocked cover's sign-in to YouTube). */
internal class ShowStateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    /**
     * Whatever its kind, invoking only sets the state to true; setting it back to false is left to
     * whoever observes the state.
     */
    override fun invoke() {
        state.value = true
    }
}

/**
 * The label is a RowScope lambda, so it drops straight into a button's content slot.
 */
internal object PlayerComposables {
    /** The blocked cover's second button: signing in to YouTube. */
    val blockedActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.embed_blocked_sign_in)) }
}
