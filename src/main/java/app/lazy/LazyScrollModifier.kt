/*
 * A modifier node that publishes semantics for a lazy list: the key-to-index lookup, the scroll
 * axis range for its orientation, an optional scroll-to-index action, a viewport action and
 * collection info. The lambdas it publishes hold a reference back to this node, so they read its
 * current provider and scroll logic when invoked. initRanges must run before applySemantics,
 * because it sets the lateinit axis range.
 */
package app.lazy

import modifier.ModifierNode
import node.SemanticsNode
import scroll.ScrollOrientation
import semantics.ActionLambda
import semantics.ScrollAxisRange
import semantics.SemanticsActionHolder
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsScope
import semantics.SemanticsUtils

class LazyScrollModifier(
    var itemsProvider: () -> LazyItemsProvider,
    var scrollLogic: LazySemanticState,
    var orientation: ScrollOrientation,
    var reverseLayout: Boolean) : ModifierNode(), SemanticsNode {
    /**
     * Scrolls to a given index; only set when [reverseLayout] is on.
     */
    var scrollToIndexAction: LazyIndexLambda? = null

    /**
     * Finds index of the item with the specified key.
     */
    val keyIndex: LazyIndexLambda

    /**
     * Axis value of the layout.
     */
    lateinit var scrollAxisRange: ScrollAxisRange

    /**
     * reverseLayout is read only here, so after it changes, the scroll-to-index action is not
     * refreshed until initRanges runs again.
     */
    fun initRanges() {
        scrollAxisRange = ScrollAxisRange(ScrollValueLambda(this, 1), ScrollValueLambda(this, 2))
        if (reverseLayout) {
            scrollToIndexAction = LazyIndexLambda(this, 1)
        } else {
            scrollToIndexAction = null
        }
    }

    /**
     * Provides semantics information.
     */
    override fun applySemantics(k1: SemanticsScope) {
        SemanticsUtils.markTraversalGroup(k1)
        k1.set(SemanticsKeys.IndexForKey, keyIndex)
        // Orientation is compared by identity; every orientation other than Vertical publishes the
        // range under the horizontal key.
        if (orientation === ScrollOrientation.Vertical) {
            SemanticsKeys.VerticalScrollAxisRange.setValue(k1, scrollAxisRange)
        } else {
            SemanticsKeys.HorizontalScrollAxisRange.setValue(k1, scrollAxisRange)
        }
        val scrollToIndexAction = scrollToIndexAction
        // The scroll-to-index action is published only when initRanges created one.
        if (scrollToIndexAction != null) {
            k1.set(SemanticsActions.ScrollToIndex, SemanticsActionHolder(null, scrollToIndexAction))
        }
        // The viewport action wraps ScrollValueLambda kind 0, which is bound to this node.
        k1.set(SemanticsActions.ViewportAction, SemanticsActionHolder(null, ActionLambda(0, ScrollValueLambda(this, 0))))
        SemanticsKeys.CollectionInfoKey.setValue(k1, scrollLogic.collectionInfo())
    }

    override fun isOutlined(): Boolean {
        return false
    }

    /**
     * Runs after the property initializers, so the null default of scrollToIndexAction is already
     * set before initRanges replaces it.
     */
    init {
        keyIndex = LazyIndexLambda(this, 0)
        initRanges()
    }
}
