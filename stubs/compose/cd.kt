// Stands for androidx.compose.foundation.interaction's PressInteractionKt under the obfuscator's name cd.d_2:
// e is InteractionSource.collectIsPressedAsState() in its lowered form (the source first).
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package cd

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object d_2 {
    @JvmStatic fun e(interactionSource: InteractionSource, composer: Composer, changed: Int): State<Boolean> {
        var state: State<Boolean>? = null
        val c: @Composable () -> Unit = { state = interactionSource.collectIsPressedAsState() }
        // 0: the state is read on every composition, so the block may never be skipped.
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
}
