@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.data.c3_2
import app.data.k3_2
import t0.i6_2
import t0.l6_2
import t0.o6_2
import o1.h
import v.d
import v.e
import w0.g
import w0.h

/** Bodies of several small coroutines; [kind] selects the one that runs. */
internal class SuspendTask : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    @JvmField
    val arg: Any?

    @JvmField
    var receiver: Any? = null

    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg = arg
    }

    constructor(receiver: Any?, arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.arg = arg
    }

    constructor(arg: w0.a1_2, receiver: w0.a1_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 20
        this.arg = arg
        this.receiver = receiver
    }

    /**
     * Builds a fresh instance for each start; the kinds listed first take the scope value as their
     * receiver, kind 20 keeps both typed values, and the rest reuse the receiver given at
     * construction.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            2, 3, 4, 15, 16, 17 -> {
                val task = SuspendTask(arg, continuation, kind)
                task.receiver = value
                task
            }
            20 -> SuspendTask(arg as w0.a1_2, receiver as w0.a1_2, continuation)
            else -> SuspendTask(receiver, arg, continuation, kind)
        }
    }

    /**
     * Starts the body at once; kinds 0 and 2 never finish normally, so the caller is told the call
     * suspended whatever the first step returned.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val task = create(value, completion) as SuspendTask
        return when (kind) {
            // These bodies loop until cancelled, so the call always reports suspension.
            0, 2 -> {
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each kind is a small state machine: label 0 is the first entry, higher labels mark which
     * suspension point is being resumed, and an unknown label means resume without a start.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (dc.a0_2.g(1900L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each pass rotates and then sleeps; the loop only leaves when the delay suspends,
                // so after the first real suspension every resume re-enters here with label 1.
                do {
                    val tasks = receiver as List<*>
                    val rotation = arg as w0.a1_2
                    // Advances the index by one and wraps it, so with 3 entries it cycles 0, 1, 2,
                    // 0 every 1900 ms; an empty list makes the modulo throw ArithmeticException.
                    rotation.h((rotation.g() + 1) % tasks.size)
                    label = 1
                } while (dc.a0_2.g(1900L, this) !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A non-positive count skips both animations entirely.
                        val size = (arg as w0.a1_2).g()
                        if (size <= 0) return Unit
                        val fraction = receiver as v.d_2
                        label = 1
                        // Snaps the value to 0 first, then animates it to 1 over 620 ms once that
                        // completes.
                        if (fraction.e(this, 0.0f) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val fraction = receiver as v.d_2
                val spec = v.e_2.s(620, 0, v.x_2.b, 2)
                label = 2
                if (v.d_2.c(fraction, 1.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> {
                val target: w0.i1_2<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        target = receiver as w0.i1_2<Any?>
                    }
                    1 -> {
                        target = receiver as w0.i1_2<Any?>
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    val queue = arg as oa.r0
                    // Stores a fresh reading every 1000 ms; the target is kept in receiver so it
                    // survives the resume.
                    target.value = queue.v0(0)
                    receiver = target
                    label = 1
                } while (dc.a0_2.g(1000L, this) !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val destination = arg as sb.a_2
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
                dragging.value = false
                return Unit
            }
            6 -> {
                val state = receiver as k3_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A zero value means there is nothing to wait for, so the body ends
                        // without suspending.
                        if (((arg as w0.v0_2<Any?>).value as Number).toInt() == 0) return Unit
                        label = 1
                        if (gc.x0_2.l(
                                w0.b_2.E(c3_2(state, 1)),
                                gc.k0_2(2, null, 2),
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only after the first wait completes, as a second step resumed under label
                // 2.
                label = 2
                if (f0.a0_2.f(state.q, 1, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = w0.b_2.E(c3_2(receiver as k3_2, 4))
                        val transform = o0.h0_2(arg as w0.z0_2, null)
                        label = 1
                        val collected = gc.x0_2.g(
                            hc.c_2.a(gc.x0_2.p(flow, transform), null, 0, fc.a_2.SUSPEND, 1),
                            this,
                        )
                        if (collected === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                val scroll = arg as w0.z0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val page = receiver as w0.v0_2<Any?>
                        // Only animates back to 0 when the flag is set and the value is not
                        // already 0, avoiding a no-op animation.
                        if (page.value as Boolean && scroll.g() != 0f) {
                            val from = scroll.g()
                            label = 1
                            if (v.e_2.e(from, 0f, null, va.y_2(scroll, 1), this, 12) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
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
                        val collector = w0.e2_2(arg as w0.i1_2<Any?>, 1)
                        label = 1
                        if ((receiver as gc.f_2).collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val context = receiver as Context
                        label = 1
                        // The shared flag is set before the launch so this one-time setup runs at
                        // most once per process, even if it later fails; the application context
                        // is passed, not the caller's.
                        if (!xa.t4_2.a) {
                            xa.t4_2.a = true
                            val appContext = context.applicationContext
                            if (dc.a0_2.A(dc.j0_2.b, dc.c1_2(appContext, null, 8), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This second step runs on every call, whether or not the one-time setup ran.
                label = 2
                if ((arg as k3_2).d(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A false flag ends the body before any waiting.
                        if (!((arg as w0.v0_2<Any?>).value as Boolean)) return Unit
                        label = 1
                        if (w0.b_2.t(context).Y(x0_2(21), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if ((receiver as h0.b_2).a(null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current = receiver as v.d_2
                        // Computes the difference between the current value and the target and
                        // animates toward that difference.
                        val diff = o1.b_2.h(
                            (current.d() as o1.b_2).packedValue,
                            (arg as o1.b_2).packedValue,
                        )
                        label = 1
                        if (current.e(this, o1.b_2(diff)) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (dc.a0_2.g(120L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any failure from this call is swallowed, so a throw here never cancels the
                // caller; it runs only after the 120 ms delay has completed.
                runCatching {
                    n1.o_2.b(arg as n1.o_2)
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
                        receiver = collector
                        label = 1
                        received = try {
                            (arg as fc.i_2).f(this)
                        } catch (cancellation: Throwable) {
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
                            if (!dc.a0_2.q(scope.d())) break
                            val events = animation.f as fc.e_2
                            receiver = scope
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
                        if (g5.a_2.b(animation, scrollState, event, start, end, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (cancellation: Throwable) {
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
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if ((arg as y.d1_2).e(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val hold = arg as w0.a1_2
                        // A zero value ends the body at once; otherwise the second value is reset
                        // to 0 after 700 ms.
                        if (hold.g() == 0) return Unit
                        label = 1
                        if (dc.a0_2.g(700L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val drag = receiver as w0.a1_2
                drag.h(0)
                return Unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (dc.a0_2.g(280L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (receiver as Ref.ObjectRef<Any?>).element = null
                val toggle = arg as w0.v0_2<Any?>
                toggle.value = !(toggle.value as Boolean)
                return Unit
            }
            else -> {
                val rows = receiver as e0.f0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Nothing is done unless the flag is true; then the body waits for the
                        // first matching value and afterwards scrolls the list to index 0.
                        if (!((arg as w0.v0_2<Any?>).value as Boolean)) return Unit
                        label = 1
                        if (gc.x0_2.l(
                                w0.b_2.E(eb.m_2(14, rows)),
                                gc.k0_2(2, null, 4),
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if (e0.f0_2.j(rows, 0, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
        }
    }
}
