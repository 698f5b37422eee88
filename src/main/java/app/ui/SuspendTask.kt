/*
 * Runs one of several small coroutine bodies in a single SuspendLambda subclass, with the body
 * chosen by the kind value fixed at construction. A launcher calls invoke. invoke uses create to
 * build a fresh task with the same kind and arg, and for some kinds it stores the launch value in
 * receiver. It then starts invokeSuspend on that copy. Each body is a state machine on label: when
 * an awaited call returns COROUTINE_SUSPENDED the body returns at once, and the later resume
 * re-enters invokeSuspend with the saved label so execution continues after that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.ui.GridStateReader as c3_2
import app.ui.GridScreenState as k3_2
import e0.j
import f0.f
import h0.a
import n1.b
import o1.h
import v.c
import v.d
import v.e
import w0.g
import w0.h
import w0.Y

/** Bodies of several small coroutines; [kind] selects the one that runs. */
internal class SuspendTask : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Resume point of the state machine. 0 means a fresh start and higher values name the awaited
     * call the body is paused on. A label a body does not expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the branch in create, invoke and invokeSuspend. Any kind with no branch of its own
     * in invokeSuspend, such as 3, 4, 16 or 17, runs the final else body.
     */
    @JvmField
    val kind: Int

    /**
     * Fixed input of the body, passed unchanged into every copy that create builds.
     */
    @JvmField
    val arg: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Leaves receiver null. Only create's path for kinds 2, 3, 4, 15, 16 and 17 uses this
     * constructor, and that path fills receiver from the launch value straight after.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg = arg
    }

    /**
     * Carries a receiver captured up front. create uses this constructor for kinds that keep their
     * own receiver and ignore the launch value.
     */
    constructor(receiver: Any?, arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.arg = arg
    }

    /**
     * Used only for kind 20, where arg is the value tested first and receiver is the value reset
     * to 0 afterwards.
     */
    constructor(arg: w0.a1_2, receiver: w0.a1_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 20
        this.arg = arg
        this.receiver = receiver
    }

    /**
     * For kinds 2, 3, 4, 15, 16 and 17 the value passed to invoke becomes the new task's receiver.
     * For example, a kind-2 task launched with value v gets receiver = v, which body 2 then casts
     * to w0.i1_2. Every other kind copies the existing receiver and drops the value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            2, 3, 4, 15, 16, 17 -> {
                val task = SuspendTask(arg, continuation, kind)
                task.receiver = value
                task
            }
            // Keeps both values in the same slots they held, so arg stays arg and receiver stays
            // receiver.
            20 -> SuspendTask(arg as w0.a1_2, receiver as w0.a1_2, continuation)
            else -> SuspendTask(receiver, arg, continuation, kind)
        }
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        // create only builds SuspendTask instances, so this cast holds. The body runs on the copy,
        // which leaves this instance's label and receiver untouched.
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
     * Each branch calls getOrThrow first, so a failure delivered with a start or resume is
     * rethrown here before any work is done.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // label is set to 1 before the call, so a resume lands in case 1 and then
                        // falls through into the loop below.
                        if (dc.a0_2.g(1900L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // receiver must hold at least one item, because the % operation throws
                // ArithmeticException on size 0.
                do {
                    val tasks = receiver as List<*>
                    val rotation = arg as w0.a1_2
                    // Advances the index and wraps it at the list size. For example, with 3 items,
                    // index 2 becomes (2 + 1) % 3 = 0.
                    rotation.h((rotation.g() + 1) % tasks.size)
                    label = 1
                } while (dc.a0_2.g(1900L, this) !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val size = (arg as w0.a1_2).g()
                        // A size of 0 or less ends the body with Unit, so no call is made on
                        // receiver.
                        if (size <= 0) return Unit
                        val fraction = receiver as v.d_2
                        label = 1
                        // After a resume at label 1, control falls through to the second call
                        // below.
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
                // The spec is built with 620 and 0 and is passed to the second call on the same
                // receiver.
                val spec = v.e_2.s<Float>(620, 0, v.x_2.b, 2)
                label = 2
                // label 2 makes a resume return Unit straight away.
                if (fraction.c(1.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> {
                val target: w0.i1_2<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Both labels read target from receiver, because only fields survive a
                        // suspension.
                        target = receiver as w0.i1_2<Any?>
                    }
                    1 -> {
                        target = receiver as w0.i1_2<Any?>
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    val queue = arg as PolledValue
                    // Each pass writes queue.read(0) into the target's value.
                    target.value = queue.read(0)
                    // Writing target back keeps receiver pointing at the same object for the next
                    // resume at label 1.
                    receiver = target
                    label = 1
                } while (dc.a0_2.g(1000L, this) !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            6 -> {
                val state = receiver as k3_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The value is truncated by toInt, so for example 0.7 becomes 0 and the
                        // body ends without any awaited call.
                        if (((arg as w0.v0_2<Any?>).value as Number).toInt() == 0) return Unit
                        label = 1
                        if (gc.x0_2.l(
                                w0.b_2.E(c3_2(state, 1)),
                                ItemCountCheck(2, null, 2),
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
                // The second call runs on state.grid with 1 only after the first call has
                // completed.
                label = 2
                if (f0.a0_2.f(state.grid, 1, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The flow is built from c3_2 over the receiver with 4 and then
                        // transformed by FloatStateUpdate, which holds arg.
                        val flow = w0.b_2.E(c3_2(receiver as k3_2, 4))
                        val transform = FloatStateUpdate(arg as w0.z0_2, null)
                        label = 1
                        // This is a single awaited call, and the body returns Unit once it
                        // completes.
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
                        // Both conditions must hold. For example, page true with scroll.g() equal
                        // to 0f returns Unit with no call.
                        if (page.value as Boolean && scroll.g() != 0f) {
                            // The start value is read before the call, and FloatStateWriter
                            // receives the same scroll object.
                            val from = scroll.g()
                            label = 1
                            if (v.e_2.e(from, 0f, null, FloatStateWriter(scroll, 1), this, 12) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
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
                        // Once the flag is set, later kind-12 runs skip the first call. label is
                        // already 1 either way, so they fall through to load.
                        if (!app.ui.dispatch.Warmup.started) {
                            app.ui.dispatch.Warmup.started = true
                            val appContext = context.applicationContext
                            // ProcessWarmup receives the application context, not the receiver
                            // context itself.
                            if (dc.a0_2.A(dc.j0_2.b, ProcessWarmup(appContext, null, 8), this) === COROUTINE_SUSPENDED) {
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
                label = 2
                // load on arg runs on every path that gets past label 0, whether or not the warmup
                // call ran.
                if ((arg as k3_2).load(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!((arg as w0.v0_2<Any?>).value as Boolean)) return Unit
                        label = 1
                        // context here is the coroutine's own context from Continuation, not an
                        // Android Context.
                        if (w0.b_2.t(context).Y(FrameWait(21), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                // The second call runs only after the first has completed, and only when arg held
                // true at the start.
                if ((receiver as h0.b_2).a(null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current = receiver as androidx.compose.animation.core.Animatable<o1.b_2, *>
                        // Both operands are unpacked to their packedValue. The result of h is
                        // wrapped back into o1.b_2 before it is passed to e.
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
                // runCatching discards anything thrown by b, so the body still returns Unit after
                // the 120L call.
                runCatching {
                    n1.o_2.b(arg as n1.o_2)
                }
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val hold = arg as w0.a1_2
                        // hold is checked only once, before the call. A change to hold during the
                        // wait does not stop the reset below.
                        if (hold.g() == 0) return Unit
                        label = 1
                        if (dc.a0_2.g(700L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val drag = receiver as w0.a1_2
                // The reset happens after the 700L call has completed.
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
                // The flip follows clearing the shared reference. For example, a true toggle
                // becomes false.
                toggle.value = !(toggle.value as Boolean)
                return Unit
            }
            else -> {
                // Handles every kind without its own branch and requires arg to hold true. It
                // awaits gc.x0_2.l over ListItemCount(14, rows) and then calls j on rows with 0.
                val rows = receiver as e0.f0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!((arg as w0.v0_2<Any?>).value as Boolean)) return Unit
                        label = 1
                        if (gc.x0_2.l(
                                w0.b_2.E(ListItemCount(14, rows)),
                                ItemCountCheck(2, null, 4),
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
                // label 2 makes a resume after j return Unit.
                label = 2
                if (e0.f0_2.j(rows, 0, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
        }
    }
}
