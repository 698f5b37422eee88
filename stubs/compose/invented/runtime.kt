// Stands for androidx.compose.runtime under the invented package `runtime` of the compiled code:
// GroupComposer the Composer, MutableValue the MutableState; ChangedFlags.changedBits,
// ComposeOps/RuntimeSupport.updateChangedFlags the changed-flags update; ComposeOps.applyToNode Updater.set;
// RuntimeSupport.snapshotFlow; ComposerKt.empty, Remembered.EMPTY, ComposerSentinel.EMPTY Composer.Empty.
@file:Suppress("unused")

package runtime

import androidx.compose.runtime.Composer

typealias GroupComposer = Composer
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>

object ChangedFlags {
    @JvmStatic fun changedBits(flags: Int): Int = w0.b_2.G(flags)
}

object ComposeOps {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = w0.b_2.G(flags)
    @JvmStatic fun <T, V> applyToNode(value: V, block: T.(V) -> Unit, composer: Composer) = w0.b_2.D(value, block, composer)
}

object RuntimeSupport {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = w0.b_2.G(flags)
    @JvmStatic fun <T> snapshotFlow(block: () -> T) = androidx.compose.runtime.snapshotFlow(block)
}

object ComposerKt {
    @JvmField val empty: Any = Composer.Empty
}

object Remembered {
    @JvmField val EMPTY: Any = Composer.Empty
}

object ComposerSentinel {
    @JvmField val EMPTY: Any = Composer.Empty
}

// StateValue: the MutableState that an effect captures (LayerEffectLambda kind 1: the PIN dialog's remembered states).
typealias StateValue = androidx.compose.runtime.MutableState<Any?>
