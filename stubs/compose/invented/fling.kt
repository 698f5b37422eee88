// Stands for Compose foundation's ScrollingLogic (internal to the library, out of reach), whose fling step the
// obfuscator merged into app/data/RetryBackoffLambda.kt (trackFling): `sampler` is its NestedScrollDispatcher
// (preConsume = dispatchPreFling, postConsume = dispatchPostFling), `measure` its doFlingAnimation; the merged code
// types the velocities as Duration.
@file:Suppress("unused")

package app.data

import kotlin.time.Duration

interface FlingController {
    val sampler: FlingSampler
    suspend fun measure(available: Duration): Duration
}

interface FlingSampler {
    suspend fun preConsume(available: Duration): Duration
    suspend fun postConsume(consumed: Duration, available: Duration): Duration
}
