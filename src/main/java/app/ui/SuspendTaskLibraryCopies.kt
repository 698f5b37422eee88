/*
 * Runs one of several suspend steps, chosen by kind, as a resumable state machine. label records
 * where to continue, receiver and arg carry the inputs, and a branch returns COROUTINE_SUSPENDED
 * whenever a call suspends, to be entered again later with that call's result. On re-entry
 * result.getOrThrow rethrows a failure from the awaited call, so it surfaces where it was awaited.
 * A label a branch does not expect, or an unknown kind, throws IllegalStateException. The
 * file-wide suppressions permit the internal references and the unchecked casts of receiver and
 * arg.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import t0.i6_2
import t0.l6_2
import t0.o6_2

// Copies of library lambdas moved out of SuspendTask.kt; kinds 3-5 are material3 (ModalBottomSheetKt$Scrim$dismissSheet$1$1,
// SliderKt$sliderTapModifier$1, SliderState$drag$2), 9-10 foundation's MutableInteractionSource.emit launches, 11 runtime's
// collectAsState, 16-18 foundation's MouseWheelScrollingLogic, 19 a foundation gestures job-join. No app code builds them.
internal class SuspendTask : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Every branch checks result first, even in state 0, so a failure delivered with the very
     * first entry is raised before any work.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val destination = arg as sb.a_2
                        // label is advanced before the call, so if it suspends the next entry
                        // lands in state 1 and only checks the result; if it returns directly,
                        // control falls through to return Unit.
                        label = 1
                        if (y.j2.d(receiver as b2.z_2, null, null, null, o0.r0(destination, 2), this, 7) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                // session is read from arg on every entry rather than kept, because locals do not
                // survive a suspension.
                val session = arg as o6_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (y.j2.d(receiver as b2.z_2, null, null, l6_2(session, null), i6_2(session, 2), this, 3) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                val session = receiver as o6_2
                // The flag is set before the suspended work and reset only after it completes
                // normally; a failure leaves it true.
                val dragging = session.o
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The flag becomes true before label moves to 1 and stays true for the
                        // whole time the call is pending.
                        dragging.value = true
                        val mutex = session.t
                        val scope = session.s
                        label = 1
                        if (dc.a0_2.f(
                                w.w0_2(w.t0_2.UserInput, mutex, arg as f5.v_2, scope, null),
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both when the call returned directly and after a successful resume in
                // state 1.
                dragging.value = false
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The receiver's call gets arg as its input; a direct return and a resume
                        // in state 1 both end in return Unit.
                        if ((receiver as a0.k).a(arg as a0.h_2, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Same shape as kind 9; only the type that arg is cast to differs.
                        if ((receiver as a0.k).a(arg as a0.i_2, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The collector is built on first entry only; a resume in state 1 just
                        // checks the result and finishes.
                        val collector = w0.e2_2(arg as w0.i1_2<Any?>, 1)
                        label = 1
                        if ((receiver as gc.f_2).collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                val collector: dc.e1_2
                val received: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = dc.a0_2.r(receiver as dc.x_2, null, b2.p0(2, null), 3)
                        // The collector is parked in receiver so that a resume in state 1 can find
                        // it again.
                        receiver = collector
                        label = 1
                        received = try {
                            (arg as fc.i_2).f(this)
                        } catch (cancellation: Throwable) {
                            // A failure from the first read, cancellation included, calls g(null)
                            // on the collector and is rethrown, so every exit path makes that call
                            // exactly once.
                            collector.g(null)
                            throw cancellation
                        }
                        if (received === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as dc.e1_2
                        received = try {
                            result.getOrThrow()
                        } catch (cancellation: Throwable) {
                            collector.g(null)
                            throw cancellation
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal exit releases the same collector before the received value is returned to
                // the caller.
                collector.g(null)
                // g(null) has already run, so a value of the wrong type throws ClassCastException
                // after the collector call.
                return received as y.u0_2
            }
            17 -> {
                val animation = arg as g5.a_2
                val scope: dc.x_2
                var received: Any? = null
                var hasEvent = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as dc.x_2
                    }
                    1 -> {
                        scope = receiver as dc.x_2
                        try {
                            received = result.getOrThrow()
                        } catch (cancellation: Throwable) {
                            // A failure delivered on resume clears animation.g before rethrowing,
                            // as every other exit does.
                            animation.g = null
                            throw cancellation
                        }
                        // The value just resumed with is the pending event, so the loop below must
                        // process it before reading again.
                        hasEvent = true
                    }
                    2 -> {
                        scope = receiver as dc.x_2
                        try {
                            // State 2 resumes after an event was handled; its value is discarded
                            // and the loop goes on to read the next event.
                            result.getOrThrow()
                        } catch (cancellation: Throwable) {
                            animation.g = null
                            throw cancellation
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reads one event, handles it, and repeats while the scope is still active; a
                // resume with label 1 already holds an event, so the read is skipped once.
                try {
                    while (true) {
                        // Checks the scope only before waiting for a new event, so an event
                        // already received is still handled after cancellation begins.
                        if (!hasEvent) {
                            // When this check on the scope returns false, the loop breaks and the
                            // normal exit below clears animation.g.
                            if (!dc.a0_2.q(scope.d())) break
                            val events = animation.f as fc.e_2
                            receiver = scope
                            // receiver and label are set before each suspending call so the next
                            // entry restores the scope and lands in the right state.
                            label = 1
                            received = events.f(this)
                            if (received === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        hasEvent = false
                        val event = received as y.u0_2
                        // Bounds are looked up again for every event so each one uses the current
                        // values.
                        val start = (animation.e as e3.c_2).A(y.t0_2.a)
                        val end = (animation.e as e3.c_2).A(y.t0_2.b)
                        val scrollState = animation.b as y.z1_2
                        receiver = scope
                        label = 2
                        // Trace: the first entry reads e1 and suspends in state 1. The resume
                        // brings e1 with hasEvent true, and handling it sets state 2. If that
                        // suspends, the next entry reads e2.
                        if (g5.a_2.b(animation, scrollState, event, start, end, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (cancellation: Throwable) {
                    // Any throwable inside the loop, cancellation included, also clears
                    // animation.g, so it is null after every exit.
                    animation.g = null
                    throw cancellation
                }
                animation.g = null
                return Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The receiver is called with the UserInput value and arg as a
                        // two-argument function; the step finishes once that call completes.
                        if ((receiver as y.z1_2).f(w.t0_2.UserInput, arg as Function2<Any?, Any?, Any?>, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits for the job to finish before running the second step, so the two
                        // never overlap.
                        if ((receiver as dc.e1_2).L(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    // State 2 means the second call already ran, so only its result is checked
                    // before finishing.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after the wait returned directly or resumed in state 1; label 2 is set
                // before the second call so its resume skips both steps.
                label = 2
                if ((arg as y.d1_2).e(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            else -> throw IllegalStateException("unknown task kind $kind")
        }
    }
}
