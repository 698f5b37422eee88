/*
 * Lazy grid span callback that always returns a span as wide as its stored count. Both kind
 * branches give the same result.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSizeProvider(
    private val span: Int,
    private val kind: Int
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return when (kind) {
            0 -> GridItemSpan(span)
            else -> GridItemSpan(span)
        }
    }
}
