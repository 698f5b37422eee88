/*
 * Draws one centered 18 sp label whose text is the string resource at the given index in items, so
 * a caller can key animated content by index.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.Palette.labelText as LabelTextColor

class LanguageLabelContent(
    private val items: List<Int>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, index: Int) {
        Text(
            text = stringResource(items[index]),
            color = LabelTextColor,
            fontSize = 18.sp,
            fontWeight = w2.j_2.j,
            textAlign = TextAlign.Center
        )
    }
}
