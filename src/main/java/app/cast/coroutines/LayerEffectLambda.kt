package app.cast.coroutines

import android.content.Context

import androidx.lifecycle.Lifecycle

import app.ui.compose.RemoveObserverOnDispose

import effects.SharedEffects

import kotlin.jvm.internal.Ref

import layers.Layer

import nodes.NodeDrawScope

import runtime.StateValue

import screens.PinSetupObserver

/**
 * One function type shared by two unrelated lambdas; kind picks the branch and fixes which
 * concrete types sit in owner, first, second and third.
 */
class LayerEffectLambda : (Any?) -> Any? {
    val kind: Int
    val owner: Any
    val startTime: Long
    val first: Any
    val second: Any
    val third: Any

    constructor(owner: Lifecycle, startTime: Long, first: StateValue, second: StateValue, third: StateValue) {
        this.kind = 1
        this.owner = owner
        this.startTime = startTime
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(owner: OffsetLambda, first: NodeDrawScope, startTime: Long, second: Ref.FloatRef, third: Context) {
        // Kind 0 is the layer-drawing branch; the field casts in invoke depend on this pairing
        // with the constructor.
        this.kind = 0
        this.owner = owner
        this.first = first
        this.startTime = startTime
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = this.owner as OffsetLambda
                val first = this.first as NodeDrawScope
                val second = this.second as Ref.FloatRef
                val third = this.third as Context
                val layer = p1 as Layer
                val style = owner.node
                layer.setStyle(style.layerStyle)
                layer.setActive(style.pattern != null)
                // The pattern drawer captures startTime as its tile value, so the same Long
                // reaches BackgroundPatternDrawer unchanged.
                first.record(io.sentry.config.a_2.v0(first.scope.size()), layer, BackgroundPatternDrawer(startTime, second, owner, third))
                SharedEffects.drawLayer(first, layer)
                return Unit
            }
            else -> {
                // Kind 1 registers a lifecycle observer and returns a disposer that removes it, so
                // the caller must dispose it to avoid leaking the observer.
                val owner = this.owner as Lifecycle
                val first = this.first as StateValue
                val second = this.second as StateValue
                val third = this.third as StateValue
                val startTime = startTime
                // The event is logged before the observer is attached, once per invocation.
                SharedEffects.logEvent(startTime, first, second, "pin_setup_shown")
                val observer = PinSetupObserver(third, startTime, first, second)
                owner.addObserver(observer)
                return RemoveObserverOnDispose(15, owner, observer)
            }
        }
    }
}
