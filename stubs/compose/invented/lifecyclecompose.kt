// Stands for androidx.lifecycle.compose under the invented package `lifecyclecompose`: LifecycleLocals.owner
// LocalLifecycleOwner.
@file:Suppress("unused")

package lifecyclecompose

object LifecycleLocals {
    @JvmField val owner = androidx.lifecycle.compose.LocalLifecycleOwner
}
