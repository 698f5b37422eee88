// Stands for the Compose runtime (androidx.compose.runtime) under the obfuscator's names in package w0:
// n_2 Composer and its members (X startReplaceGroup, s/p(false) endReplaceGroup, Z startRestartGroup,
// t endRestartGroup, L rememberedValue, i0 updateRememberedValue, i/g/h/d/f/e changed..., B skipping,
// R skipToGroupEnd, O/A inserting, P compoundKeyHash, m/x currentCompositionLocalMap, k consume,
// l createNode, l0 useNode, b0 startReusableNode, p(true)/r endNode), the state types (d1_2 the raw
// MutableState), k.a Composer.Empty, and b_2 the runtime's top-level functions and outlined helpers
// (Updater.set, u/f, mutableStateOf, LaunchedEffect, DisposableEffect...).
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NOTHING_TO_INLINE", "unused")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package w0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.monotonicFrameClock
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias n_2 = Composer
typealias v0_2<T> = androidx.compose.runtime.MutableState<T>
typealias g2_2<T> = androidx.compose.runtime.State<T>
typealias d1_2 = androidx.compose.runtime.MutableState<Any?>
typealias a1_2 = androidx.compose.runtime.MutableIntState
typealias b1_2 = androidx.compose.runtime.MutableLongState
typealias z0_2 = androidx.compose.runtime.MutableFloatState
typealias l1_2 = androidx.compose.runtime.ScopeUpdateScope
typealias g1_2 = androidx.compose.runtime.CompositionLocalMap
typealias i1_2<T> = androidx.compose.runtime.ProduceStateScope<T>

fun Composer.X(key: Int) = startReplaceGroup(key)
fun Composer.Z(key: Int): Composer = startRestartGroup(key)
fun Composer.t(): l1_2? = endRestartGroup()
fun Composer.s() = endReplaceGroup()
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.r() = endNode()
fun Composer.L(): Any? = rememberedValue()
fun Composer.i0(value: Any?) = updateRememberedValue(value)
fun Composer.i(value: Any?): Boolean = changed(value)
fun Composer.g(value: Any?): Boolean = changedInstance(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.B(): Boolean = skipping
fun Composer.R() = skipToGroupEnd()
val Composer.O: Boolean get() = inserting
fun Composer.A(): Boolean = inserting
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping
val Composer.P: Int get() = compoundKeyHash
fun Composer.m(): g1_2 = currentCompositionLocalMap
fun Composer.x(): g1_2 = currentCompositionLocalMap
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.l0() = useNode()
fun Composer.b0() = startReusableNode()

fun androidx.compose.runtime.IntState.g(): Int = intValue
fun androidx.compose.runtime.MutableIntState.h(value: Int) { intValue = value }
fun androidx.compose.runtime.LongState.g(): Long = longValue
fun androidx.compose.runtime.MutableLongState.h(value: Long) { longValue = value }
fun androidx.compose.runtime.FloatState.g(): Float = floatValue
fun androidx.compose.runtime.MutableFloatState.h(value: Float) { floatValue = value }

/** Composer.Companion, whose a is Composer.Empty. */
object k {
    @JvmField val a: Any = Composer.Empty
}

/** The scope rememberCoroutineScope keeps: cancelled when it leaves the composition. */
class CompositionScope(private val scope: CoroutineScope) : CoroutineScope by scope, RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel(kotlinx.coroutines.CancellationException("The coroutine scope left the composition"))
    override fun onAbandoned() = scope.cancel(kotlinx.coroutines.CancellationException("The coroutine scope left the composition"))
}

/** The runtime's top-level functions, each under its lowered signature. */
object b_2 {
    /** Updater.set: writes [value] into the node being emitted when inserting or when it changed. */
    @JvmStatic fun <T, V> D(value: V, block: T.(V) -> Unit, composer: Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
    /** The key-hash write of an emitted node (outlined from Updater.set by the compiled code). */
    @JvmStatic fun <T> u(value: Int, composer: Composer, key: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(key, block)
    }
    /** endReplaceGroup() of the group before, startReplaceGroup(key), then rememberedValue() (outlined by the compiled code
     *  between two remembered values: OnboardingScreenKt opens the first group itself and closes the last). */
    @JvmStatic fun f(key: Int, composer: Composer): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
    @JvmStatic fun <T> y(value: T): v0_2<T> = androidx.compose.runtime.mutableStateOf(value)
    @JvmStatic fun v(value: Int): a1_2 = androidx.compose.runtime.mutableIntStateOf(value)
    @JvmStatic fun s(composer: Composer): Int = composer.compoundKeyHash
    @JvmStatic fun G(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
    @JvmStatic fun <T> E(block: () -> T): kotlinx.coroutines.flow.Flow<T> = androidx.compose.runtime.snapshotFlow(block)
    @JvmStatic fun o(composer: Composer): CoroutineScope =
        CompositionScope(androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer))
    @JvmStatic fun t(context: CoroutineContext): androidx.compose.runtime.MonotonicFrameClock = context.monotonicFrameClock
    /** LaunchedEffect(key1, block). */
    @JvmStatic fun h(key1: Any?, block: Function2<*, *, *>, composer: Composer) {
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.runtime.LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic fun g(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.runtime.LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** DisposableEffect(key1, effect). */
    @JvmStatic fun d(key1: Any?, effect: Function1<*, *>, composer: Composer) {
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.runtime.DisposableEffect(key1,
                effect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
    }
    /** produceState(initialValue, producer). */
    @JvmStatic fun <T> z(initialValue: T, producer: Function2<*, *, *>, composer: Composer): g2_2<T> {
        var state: g2_2<T>? = null
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            state = androidx.compose.runtime.produceState(initialValue, producer as suspend i1_2<T>.() -> Unit)
        }
        (c as (Composer, Int) -> Unit)(composer, 0)
        return state!!
    }
}

/** ScopeUpdateScope.updateScope(block), as the compiled code calls it: d as a settable property, f as a call. */
var androidx.compose.runtime.ScopeUpdateScope.d: Function2<Composer, Int, Unit>?
    get() = null
    set(block) { if (block != null) updateScope(block) }
fun androidx.compose.runtime.ScopeUpdateScope.f(block: Function2<Composer, Int, Unit>) = updateScope(block)

/** The type of Composer.Empty (r0), which compiled code compares remembered values with. */
typealias r0 = Any
/** State.getValue(), as Java-shaped code reads a state's value. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
/** ProvidableCompositionLocal under the obfuscator's name h2_2 (read through Composer.consume). */
typealias h2_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
/** MutableState.setValue(value), as Java-shaped code writes a state's value. */
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) { this.value = value }
/** a1_2(value): the MutableIntState the compiled code constructs directly (mutableIntStateOf). */
fun a1_2(value: Int): androidx.compose.runtime.MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)

/** MonotonicFrameClock.withFrameNanos(onFrame) under the obfuscator's name Y, called from compiled suspend code. */
fun androidx.compose.runtime.MonotonicFrameClock.Y(onFrame: Function1<*, *>, continuation: kotlin.coroutines.Continuation<*>): Any? {
    val call: suspend () -> Any? = { withFrameNanos(onFrame as (Long) -> Any?) }
    return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(continuation as kotlin.coroutines.Continuation<Any?>)
}
