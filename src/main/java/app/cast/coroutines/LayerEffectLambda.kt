/*
 * Records a "pin_setup_shown" event through PinAnalytics.track and then attaches a
 * PinSetupBackgroundObserver to the given Lifecycle. It returns a RemoveObserverOnDispose that
 * holds the lifecycle and the observer. The tracking call and the observer receive the same
 * startTime and the same first and second state holders.
 */
package app.cast.coroutines


import androidx.lifecycle.Lifecycle

import app.ui.compose.RemoveObserverOnDispose

import app.executors.PinAnalytics as SharedEffects




import runtime.StateValue

import app.ui2.PinSetupBackgroundObserver as PinSetupObserver

class LayerEffectLambda : (Any?) -> Any? {
    val kind: Int
    val owner: Any
    val startTime: Long
    val first: Any
    val second: Any
    val third: Any

    /**
     * This is the only constructor and it fixes kind at 1. The when in invoke has only an else
     * branch.
     */
    constructor(owner: Lifecycle, startTime: Long, first: StateValue, second: StateValue, third: StateValue) {
        this.kind = 1
        this.owner = owner
        this.startTime = startTime
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * p1 is unused. The event is tracked before the observer is added, once per call, so repeated
     * calls log the event again and register another observer.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val owner = this.owner as Lifecycle
                val first = this.first as StateValue
                val second = this.second as StateValue
                val third = this.third as StateValue
                val startTime = startTime
                SharedEffects.track(startTime, first, second, "pin_setup_shown")
                val observer = PinSetupObserver(third, startTime, first, second)
                owner.addObserver(observer)
                return RemoveObserverOnDispose(15, owner, observer)
            }
        }
    }
}
