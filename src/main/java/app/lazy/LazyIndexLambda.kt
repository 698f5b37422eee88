/*
 * A one-argument function with two kinds that share the items provider of a LazyScrollModifier.
 * Kind 0 finds the index of the first item whose key equals the argument. Kind 1 checks that the
 * argument is a valid index, then launches a coroutine on the modifier's scope that scrolls its
 * scroll logic to that item and returns true.
 */
package app.lazy

import errors.Checks
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 finds the index of the item with the given key, any other kind scrolls to the given index.
 */
class LazyIndexLambda(
    val modifier: LazyScrollModifier, val processNode: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (processNode) {
        0 -> {
            val provider = modifier.itemsProvider()
            val count = provider.getItemCount()
            // A linear scan; if keys repeat, the first match wins, and -1 is returned when no item
            // has the key.
            var found = -1
            for (index in 0 until count) {
                if (provider.getKey(index) == p1) {
                    found = index
                    break
                }
            }
            found
        }
        else -> {
            val index = (p1 as Number).toInt()
            val provider = modifier.itemsProvider()
            // Valid indices are 0 until the item count; with 10 items, index 10 is reported as out
            // of bounds [0, 10).
            if (index < 0 || index >= provider.getItemCount()) {
                Checks.fail("Can't scroll to index $index, it is out of bounds [0, ${provider.getItemCount()})")
            }
            // RotationAnimator kind 0 calls scrollToItem with this index. The launch returns at
            // once, so true is returned before the scroll finishes.
            modifier.coroutineScope().launch(block = RotationAnimator(modifier.scrollLogic, index, 0) as suspend CoroutineScope.() -> Unit)
            true
        }
    }
}
