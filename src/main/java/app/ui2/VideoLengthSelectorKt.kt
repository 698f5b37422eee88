/*
 * Runs LengthOptionSelector.LengthOptions inside a caller's composer, rebuilding the packed Long
 * colour with toULong.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The video-length chooser as the onboarding screen calls it, in its lowered form: the length
 * options of [LengthOptionSelector] (seconds, 0 for any length), the picked chip in [selectedColor]
 * (packed).
 */
object VideoLengthSelectorKt {
    @JvmStatic
    fun VideoLengthSelector(selectedSeconds: Int, selectedColor: Long, onSelect: Function1<*, *>, modifier: Modifier?,
        composer: Composer, changed: Int) {
        // onSelect arrives untyped and is cast to (Int) -> Unit, which receives the picked length
        // in seconds. A null modifier becomes a plain Modifier, and the content runs with change
        // flags 0.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            LengthOptionSelector.LengthOptions(selectedSeconds, Color(selectedColor.toULong()), onSelect as (Int) -> Unit,
                modifier ?: Modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
