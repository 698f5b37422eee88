package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString

val defaultScope: Pair<List<Any>, List<Any>> = Pair(emptyList(), emptyList())

@Composable
fun renderItems(text: AnnotatedString, items: List<AnnotatedString.Range<@Composable (String) -> Unit>>) {
    // Each range is laid out on its own, in list order; an empty list lays out nothing.
    for (item in items) {
        // each item gets its own layout node showing its slice of the text
        Layout(
            content = { item.item(text.subSequence(item.start, item.end).text) },
            measurePolicy = InlineItemMeasurePolicy,
        )
    }
}
