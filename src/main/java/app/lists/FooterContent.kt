/*
 * Draws a lazy list's closing item, a centred "More videos" button. It builds a composable lambda
 * and invokes it with the caller's composer and changed flags.
 */
package app.lists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

/**
 * A lazy list's last item while a next page exists (the list branch of SearchResultsContent builds it with kind 2): a
 * "More videos" button that asks for the next page.
 */
class FooterContent(
    @JvmField val kind: Int,
    private val onLoadMore: Function0<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                // Every tap calls onLoadMore, and the result of that call is ignored.
                TextButton({ onLoadMore() }) { Text(stringResource(R.string.more_videos)) }
            }
        }
        // The lambda is called directly with the caller's composer, so the button becomes part of
        // the list item's composition.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
