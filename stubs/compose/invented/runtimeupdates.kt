// Stands for androidx.compose.runtime under the invented package `runtime`: ComposerUtil.update Updater.set,
// LayoutOutlines.applyCompositeKeyHash the inlined Updater.set of the composite key hash (remember, then apply),
// Composer.skipping() and currentCompositionLocalMap() its properties called as functions, Composer.end(isNode) endNode.
@file:Suppress("unused")

package runtime

import androidx.compose.runtime.Composer

object ComposerUtil {
    @JvmStatic fun <T, V> update(value: V, block: T.(V) -> Unit, composer: Composer) = w0.b_2.D(value, block, composer)
}

object LayoutOutlines {
    @JvmStatic fun <T> applyCompositeKeyHash(value: Int, composer: Composer, keyHash: Int, block: T.(Int) -> Unit) {
        // The hash is stored and the block applied on every call, while Compose's Updater.set does
        // both only while inserting or when the remembered value differs from the new one.
        composer.updateRememberedValue(value)
        composer.apply(keyHash, block)
    }
}

fun Composer.skipping(): Boolean = skipping

fun Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** Closes the node (true) or the replaceable group (false) opened before it. */
@Suppress("DEPRECATION")
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** Composer.skipping, end(isNode) and changed(Boolean) under the invented names the
 *  settings and age sections call. */
fun Composer.canSkip(): Boolean = skipping
fun Composer.endGroup(isNode: Boolean) = end(isNode)
fun Composer.changedFlag(value: Boolean): Boolean = changed(value)
/** Composer.changed(Int) and the later runtime's shouldExecute(flags, parametersChanged) in 1.7's terms
 *  (run when a parameter changed, else only when not skipping), as ItemLambda calls them. */
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping
