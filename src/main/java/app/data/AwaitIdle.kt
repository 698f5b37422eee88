/*
 * Suspends the caller on a one-shot idle handler of the main looper's message queue and resumes it
 * the first time that queue goes idle.
 */
package app.data

import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Waits until the main thread has nothing left to do (the screen drawn), as HomeImagePrefetch does before it prefetches. */
suspend fun awaitIdle() = suspendCancellableCoroutine { continuation ->
    Looper.getMainLooper().queue.addIdleHandler {
        if (continuation.isActive) continuation.resume(Unit)
        // Returning false removes the handler after its first call.
        false
    }
}
