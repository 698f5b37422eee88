/*
 * Runs one of a fixed set of parameterless actions chosen by kind, each casting the single
 * captured dependency to the type that action needs. Most actions change that dependency's state
 * and return Unit or true. Others build a value from it and return it, such as grouped entries, an
 * input connection or a list of X509 certificates. A kind that does not match the dependency's
 * type fails with a ClassCastException.
 */
package app.render

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.AnimationUtils
import animation.ScopeFrame
import collection.HashIndexMap
import collection.ValueList
import connection.CertificateHolder
import coroutines.ResumableTask
import coroutines.ValueStream
import dispatch.PositionedCallback
import flow.FlowSource
import flow.FlowUtils
import foundation.ClickNode
import foundation.Insets
import foundation.InsetsLocals
import foundation.InsetsNode
import foundation.InsetsSnapshot
import foundation.TargetNode
import grouping.GroupedValues
import ime.BiometricManager
import input.Analytics
import material.DismissHost
import modifier.ModifierNode
import node.StateNotifier
import pager.LayoutFrame
import platform.SignatureSnapshot
import androidx.compose.runtime.Composer
import runtime.GroupEntry
import runtime.GroupKey
import runtime.MovableGroups
import runtime.RecomposerState
import runtime.Registry
import runtime.ScopeToken
import scroll.FlingResult
import scroll.FlingSource
import toggle.ChangeNode
import toggle.ToggleNode
import androidx.compose.ui.unit.Density
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

/**
 * Parameterless callbacks over a captured dependency; [kind] selects which one runs.
 */
class ActionDispatcher(val kind: Int, val dep: Any?) : () -> Any? {

    constructor(composer: Composer, scope: ScopeToken) : this(15, composer)

    /**
     * Kinds 0 through 21 each have their own branch; any other value, negatives included, reaches
     * the certificate branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = dep as EditorState
            // Dropping the holder discards the substituted text that ActionHandler kind 1 stored,
            // so the passes requested below see the original text again.
            state.holder = null
            StateNotifier.notifySemantics(state)
            StateNotifier.notifyMeasure(state)
            StateNotifier.notifyDraw(state)
            true
        }
        1 -> {
            (dep as ModifierNode).update()
            Unit
        }
        2 -> {
            val callback = dep as PositionedCallback
            // The pending field is already null while dispatch runs, and the finally block keeps
            // beginSection and endSection paired even if dispatch throws.
            callback.pending = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                callback.dispatch()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        3 -> {
            val expanded = (dep as ToggleNode).expanded
            expanded.value = !(expanded.value as Boolean)
            Unit
        }
        4 -> {
            StateNotifier.notifyDraw(dep as ChangeNode)
            Unit
        }
        5 -> (dep as Analytics).state.buffer.snapshot()
        6 -> (dep as Density).toPixels(125)
        7 -> {
            val host = dep as DismissHost
            // The dismiss callback runs only while busy is false, and a null onDismiss makes the
            // call a no-op.
            if (!(host.busy.value as Boolean)) {
                host.onDismiss?.invoke()
            }
            Unit
        }
        8 -> dep as List<*>
        9 -> AnimationUtils.wrap((dep as ValueStream).current())
        10 -> {
            val frame = dep as ScopeFrame
            val animation = frame.animation
            // With no animation the play time resets to 0; otherwise it takes the duration,
            // converted from any Number to Long.
            frame.playTime = if (animation != null) (animation.duration.value as Number).toLong() else 0L
            Unit
        }
        11 -> {
            val frame = dep as LayoutFrame
            val generation = frame.generation
            val counter = frame.counter
            // The counter advances only while it still equals the generation, so with generation 3
            // and counter 3 the first call yields 4 and a second call changes nothing.
            if (generation == counter.intValue) {
                counter.intValue = counter.intValue + 1
            }
            Unit
        }
        12 -> {
            (dep as ClickNode).onClick.invoke()
            true
        }
        13 -> ModifierNode.resolve((dep as TargetNode).target)
        14 -> {
            val node = dep as InsetsNode
            // A missing local leaves both insets and snapshot null; otherwise the snapshot copies
            // the four edges.
            val insets = StateNotifier.readLocal(node, InsetsLocals.local) as Insets?
            node.insets = insets
            node.snapshot = if (insets != null) {
                InsetsSnapshot(insets.left, insets.top, insets.right, insets.bottom)
            } else {
                null
            }
            Unit
        }
        15 -> throw NullPointerException()
        // Groups the entries by key; a key seen more than once maps to a list of its entries.
        16 -> {
            val entries = (dep as MovableGroups).entries
            val grouped = HashIndexMap(entries.size)
            for (i in 0 until entries.size) {
                val entry = entries[i] as GroupEntry
                val key: Any = if (entry.data != null) GroupKey(entry.key, entry.data) else entry.key
                // A non-negative index means the key is already present; a negative one is the
                // bitwise inverse of the free slot, so -4 gives slot 3.
                val index = grouped.findInsertIndex(key)
                val isNew = index < 0
                val existing = if (isNew) null else grouped.values[index]
                var value: Any? = entry
                // A first repeat wraps the earlier entry and the new one in a two-slot ValueList,
                // and later repeats append to it: entries A1, B1, A2 end as A to [A1, A2] and B to
                // B1.
                if (existing != null) {
                    value = if (existing is ValueList<*>) {
                        (existing as ValueList<Any?>).add(entry)
                        existing
                    } else {
                        val list = ValueList<Any?>(2)
                        list.add(existing)
                        list.add(entry)
                        list
                    }
                }
                if (isNew) {
                    val slot = index.inv()
                    grouped.keys[slot] = key
                    grouped.values[slot] = value
                } else {
                    grouped.values[index] = value
                }
            }
            GroupedValues(grouped)
        }
        17 -> {
            val registry = dep as Registry
            // The awaiter is taken under the lock before the state check, so on shutdown it is
            // removed and the exception carries closeCause; otherwise it is resumed only after the
            // lock is released.
            val awaiter = synchronized(registry.lock) {
                val pending = registry.takeFrameAwaiter()
                if ((registry.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        .apply { initCause(registry.closeCause) }
                }
                pending
            }
            if (awaiter != null) {
                (awaiter as ResumableTask<Unit>).resumeWith(Result.success(Unit))
            }
            Unit
        }
        18 -> ((dep as BiometricManager).view as View).context.getSystemService("input_method") as InputMethodManager
        19 -> BaseInputConnection((dep as SignatureSnapshot).view, false)
        20 -> FlowUtils.latest((dep as FlowSource).current()) as FlingResult
        21 -> (dep as FlingSource).pending
        else -> {
            val holder = dep as CertificateHolder
            // A null handshake makes the !! throw NullPointerException, and any peer certificate
            // that is not X509 fails the cast.
            holder.handshake!!.peerCertificates().map { certificate -> certificate as X509Certificate }
        }
    }
}
