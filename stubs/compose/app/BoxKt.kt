// Stands for androidx.compose.runtime's Updater.set and mutableStateOf under the name app.ui.compose.BoxKt,
// as the compiled Box layouts of the settings table and the age section call them.
@file:Suppress("unused")

package app.ui.compose

import androidx.compose.runtime.Composer

object BoxKt {
    @JvmStatic fun <T, V> set(value: V, block: T.(V) -> Unit, composer: Composer) = w0.b_2.D(value, block, composer)
    /**
     * Unlike Compose's mutableStateOf, this takes no SnapshotMutationPolicy, so the default
     * structural-equality policy always applies.
     */
    @JvmStatic fun <T> mutableStateOf(value: T): androidx.compose.runtime.MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
