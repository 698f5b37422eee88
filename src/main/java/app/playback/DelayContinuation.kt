/*
 * Holds the locals of a suspended withTimeoutOrNull call. On resumption, invokeSuspend stores the
 * incoming result, flags the label and calls withTimeoutOrNull again with this object as its
 * continuation, so the call continues from the saved point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Saved state of a suspended [withTimeoutOrNull] call. */
class DelayContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var ref: Ref.ObjectRef<*>? = null

    @JvmField var result: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the label as a resumption, so the re-entered call reads its state
        // from here instead of starting afresh.
        this.labelBits = this.labelBits or Int.MIN_VALUE
        // Re-enters withTimeoutOrNull; the arguments are ignored when it resumes from this state.
        val timeout: suspend (Long, suspend CoroutineScope.() -> Any?) -> Any? = ::withTimeoutOrNull
        return (timeout as (Long, Any?, Continuation<Any?>) -> Any?)(0L, null, this)
    }
}
