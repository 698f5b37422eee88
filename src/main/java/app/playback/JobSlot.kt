/*
 * Keeps runs of one suspend work in sequence by making each run wait for the job before it.
 */
package app.playback

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

// A slot for one running job of [work]: a new job takes the previous one out of [current] and runs
// the work once that one has finished, so the runs never overlap.
class JobSlot(private val work: suspend () -> Unit) {
    val current = AtomicReference<Job?>(null)

    suspend fun runAfter(previous: Job?) {
        // A null previous job lets the work run at once. join returns once the old job has ended,
        // even when that job was cancelled.
        previous?.join()
        work()
    }
}
