/*
 * A coroutine tied to an owner thread that waits for it. When the coroutine completes,
 * afterCompletion unparks that thread so it can go on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package app.playback

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine : AbstractCoroutine<Any?> {
    @JvmField val owner: Thread

    @JvmField val parentJob: EventLoop?

    constructor(
        parentContext: CoroutineContext,
        owner: Thread,
        parentJob: EventLoop?
    ) : super(parentContext, true) {
        this.owner = owner
        this.parentJob = parentJob
    }

    public override fun afterCompletion(state: Any?) {
        // Wakes the thread that is blocked waiting for this coroutine.
        if (Thread.currentThread() != owner) {
            // If completion runs on the owner itself, there is nothing to wake, because that
            // thread is not parked while it is running.
            LockSupport.unpark(owner)
        }
    }
}
