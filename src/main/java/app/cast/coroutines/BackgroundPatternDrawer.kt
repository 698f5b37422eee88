/*
 * Builds a function object that registers a HandoffBackgroundObserver on a LifecycleOwner and
 * returns a RemoveObserverOnDispose that holds both the owner and the observer. The fields are
 * stored as Any and cast back in invoke. The only constructor sets kind to 1, and invoke has only
 * an else branch, so every call takes the same path.
 */
package app.cast.coroutines


import androidx.lifecycle.LifecycleOwner

import app.ui.compose.RemoveObserverOnDispose



import java.util.concurrent.atomic.AtomicBoolean


import app.data.EventTracker as AppSession

import app.cast.coroutines.HandoffBackgroundObserver as ForegroundObserver





class BackgroundPatternDrawer : (Any?) -> Any? {
    val kind: Int
    val tileSize: Long
    val density: Any
    val settings: Any
    val context: Any

    constructor(owner: LifecycleOwner, ab: AtomicBoolean, session: AppSession, tileSize: Long) {
        this.kind = 1
        this.density = owner
        this.settings = ab
        this.context = session
        this.tileSize = tileSize
    }

    /**
     * The argument is ignored. Each call creates and adds a fresh observer, so two calls register
     * two observers.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val owner = this.density as LifecycleOwner
                val ab = this.settings as AtomicBoolean
                val session = this.context as AppSession
                val observer = ForegroundObserver(ab, session, tileSize)
                owner.lifecycle.addObserver(observer)
                return RemoveObserverOnDispose(13, owner, observer)
            }
        }
    }
}
