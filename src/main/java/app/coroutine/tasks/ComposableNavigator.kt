/*
 * Navigator for destinations registered under "composable", with transitionInProgress as shared
 * state. e() hands the entry and savedState to the state from b() and then sets the flag to true.
 * d() walks the given entries, adds each new entry and the current last back-stack entry to the
 * transitions value, passes the entry to state.f, and clears the flag once its loop ends.
 */
package app.coroutine.tasks

import androidx.lifecycle.Lifecycle
import e5.i0_2
import e5.o0_2
import e5.p0

/** Navigator that handles transitions for ComposableDestination */
@o0_2("composable")
class ComposableNavigator : p0() {
    val transitionInProgress = w0.b_2.y(false)

    override fun a(): e5.z_2 = ComposableDestination(this, ComposableSingletons.lambda)

    override fun d(list: List<*>, options: i0_2?) {
        for (entry in list as List<e5.k>) {
            val state = b()
            val backStack = state.e
            val transitions = state.c
            // An entry that is already transitioning and already on the back stack is left alone.
            if ((transitions.value as Iterable<*>).any { it === entry } &&
                (backStack.e.value as Iterable<*>).any { it === entry }
            ) {
                continue
            }
            // The current last back-stack entry, if any, is combined into the transitions value
            // before the incoming entry, so both end up listed; with an empty back stack only the
            // incoming entry is added.
            val previous = (backStack.e.value as List<e5.k>).lastOrNull()
            if (previous != null) {
                transitions.h(null, eb.i0_2.S(transitions.value as Set<*>, previous))
            }
            transitions.h(null, eb.i0_2.S(transitions.value as Set<*>, entry))
            state.f(entry)
        }
        // Cleared only after every entry in the list has been handled, skipped ones included; an
        // empty list just clears it.
        transitionInProgress.value = false
    }

    override fun e(entry: e5.k, savedState: Boolean) {
        b().e(entry, savedState)
        // Set only after b().e has returned, so observers never see true before the pop has been
        // handed over.
        transitionInProgress.value = true
    }

    fun startEntry(entry: e5.k) {
        val state = b()
        val transitions = state.c
        transitions.h(null, eb.i0_2.S(transitions.value as Set<*>, entry))
        // The entry is already in the transitions value when this check runs. A failing check
        // throws IllegalStateException with this message, leaves the entry there and never reaches
        // entry.b(STARTED).
        check(state.h.g.contains(entry)) {
            "Cannot transition entry that is not in the back stack"
        }
        entry.b(Lifecycle.State.STARTED)
    }
}
