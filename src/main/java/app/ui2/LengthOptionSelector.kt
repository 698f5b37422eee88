/*
 * Places the length chips in a FlowRow that wraps them onto new lines, with equal gaps between
 * chips and between lines. Java callers reach it as the static method LengthOptions.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object LengthOptionSelector {
    /**
     * Unselected chips in LengthOptionRowContent read this fill colour.
     */
    val defaultColor = Color(0xFFF0F2F7)

    /**
     * JvmStatic and JvmName give Java callers a static LengthOptions method on the class.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    @JvmStatic @JvmName("LengthOptions")
    internal fun LengthOptions(
        selectedMinutes: Int,
        selectedColor: Color,
        onSelect: (Int) -> Unit,
        modifier: Modifier,
    ) {
        // One value spaces the chips both across and down, so the gaps match.
        val spacing = 8.dp
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // All three arguments are handed on unchanged to the row content, which owns the
            // selection logic.
            LengthOptionRowContent(
                selectedMinutes = selectedMinutes,
                selectedColor = selectedColor,
                onSelect = onSelect,
            )
        }
    }
}
