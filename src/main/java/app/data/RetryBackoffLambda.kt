package app.data

import kotlinx.coroutines.delay
import kotlin.time.Duration

// Refetches while an error is set, doubling the delay from 5 s up to 30 s,
// and gives up after 10 minutes in total.
private suspend fun HomeFeedRepository.retryWithBackoff() {
    var backoffMs = 5_000L
    val pollDeadlineMs = 10 * 60 * 1_000L // 10 minutes max
    var elapsed = 0L
    if (elapsed >= pollDeadlineMs) return
    delay(backoffMs)
    while (true) {
        // Only delay time is counted, not fetch time, so real time can run past 10 minutes.
        elapsed += backoffMs
        if (errorState.value == null) break
        val fetched = fetchFeed(refresh = true)
        if (fetched == null) break
        // The waits run 5, 10, 20, 30, 30 s and so on.
        backoffMs = (backoffMs * 2).coerceAtMost(30_000L)
        if (elapsed >= pollDeadlineMs) break
        delay(backoffMs)
    }
}

// Runs a fling between the sampler's pre- and post-consumption steps and
// returns how much of [delta] was used up in total.
private suspend fun FlingController.trackFling(delta: Duration): Duration {
    val sampler = this.sampler
    val window1 = delta - sampler.preConsume(delta)
    val dur1 = measure(window1)
    val combined = window1 - dur1
    val window2 = sampler.postConsume(combined, dur1)
    return delta - (dur1 - window2)
}
