/*
 * Composable lambda for a text button's row content, drawing the localized done label unless the
 * composer can skip it.
 */
package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/**
 * Content of a text button: the "done" label.
 */
object DoneButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(o: RowScope, o1: Composer, o2: Int) {
        val composer = o1
        // 0x11 is 16 + 1. The label is skipped only when bit 16 is set, bit 1 is clear, and the
        // composer is skipping. For example, flags 16 while skipping skip; flags 17 recompose.
        if ((o2 and 0x11) != 16 || !composer.skipping) {
            Text(
                stringResource(R.string.done, composer),
                null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
