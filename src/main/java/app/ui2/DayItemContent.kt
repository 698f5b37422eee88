/*
 * Renders one notification group as a full-width, clickable card with 14dp rounded corners, meant
 * to be invoked per index from a lazy list. The card body is drawn by ParentChannelsContent with
 * the shared title. A tap runs a ListUpdater built from the group, the key list and the selection,
 * expanded and pending states that every item shares.
 */
package app.ui2

import t0.*
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.data.NotificationGroupModel

internal class DayItemContent(
    private val items: List<NotificationGroupModel>,
    private val selection: MutableState<Any?>,
    private val keys: List<Any?>,
    private val expanded: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val title: String
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The index must fall inside items, or this throws.
        val group = items[index]
        val shape: Shape = RoundedCornerShape(14.dp)
        val container = (t0.c1_2.a.current as t0.a1_2).surface
        val modifier = Modifier.fillMaxWidth(1f)
        val sel = selection
        // The handler is kept across recompositions and rebuilt only when the selection state, the
        // group or the key list changes. The expanded and pending states are not keys.
        val onClick: Any = remember(sel, group, keys) {
            ListUpdater(group, keys, sel, expanded, pending)
        }
        @Suppress("UNCHECKED_CAST")
        val clickLambda = onClick as () -> Unit
        Surface(
            modifier = modifier.clickable(onClick = clickLambda),
            shape = shape,
            color = container,
            border = null,
            content = { ParentChannelsContent(0, group, title) }
        )
    }
}
