/*
 * Detaches a lifecycle observer when its Compose effect is disposed, and takes either a Lifecycle
 * or an owner to reach it.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The disposer a lifecycle effect returns: removes [observer] again from the lifecycle it was added
 * to, [owner] being that Lifecycle (code 15) or its LifecycleOwner (codes 13 and 17).
 */
class RemoveObserverOnDispose(val code: Int, val owner: Any, val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() {
        // The branch follows owner's runtime type, not code, and anything else throws
        // ClassCastException.
        val lifecycle = if (owner is LifecycleOwner) owner.lifecycle else owner as Lifecycle
        lifecycle.removeObserver(observer)
    }
}
