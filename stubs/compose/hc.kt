// Stands for kotlinx.coroutines.flow.internal under the obfuscator's names in package hc: c_2.a FusibleFlow.fuse
// (context, capacity, onBufferOverflow) with its $default mask (1 context), which is what Flow.buffer hands on to.
@file:Suppress("unused")

package hc

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

object c_2 {
    @JvmStatic fun a(flow: Flow<*>, context: CoroutineContext?, capacity: Int, onBufferOverflow: BufferOverflow, default: Int): Flow<*> {
        val buffered = flow.buffer(capacity, onBufferOverflow)
        return if (default and 1 != 0 || context == null) buffered else buffered.flowOn(context)
    }
}
