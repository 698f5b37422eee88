// Stands for androidx.compose.foundation's ClipKt and ScrollKt, which the obfuscator merged into d8.g_2:
// o Modifier.clip(shape), K rememberScrollState() (lowered), R Modifier.verticalScroll(state).
@file:Suppress("unused", "UNCHECKED_CAST")

package d8

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object g_2 {
    @JvmStatic fun o(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun K(composer: Composer): ScrollState {
        var state: ScrollState? = null
        val c: @Composable () -> Unit = { state = rememberScrollState() }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
    @JvmStatic fun R(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    /** Modifier.verticalScroll(state, enabled). */
    @JvmStatic fun M(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
}
