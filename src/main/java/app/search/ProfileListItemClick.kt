/*
 * Chooses between retry and load-more when the click happens, reading the failure state at that
 * moment rather than when the action was built.
 */
package app.search

import androidx.compose.runtime.State

/**
 * The click of a video grid's footer button (ComposeSectionLambda branch 0 builds it with kind 0): after a failed page
 * load ([failed] holds true) it tries that page again with [onRetry], else it asks for the next page with [onLoadMore].
 */
class ProfileListItemClick(
    private val items: List<*>,
    private val onLoadMore: Function0<*>,
    private val onRetry: Function0<*>,
    private val failed: State<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only a value equal to true retries; null or any other value loads the next page.
        if (failed.value == true) onRetry() else onLoadMore()
    }
}
