/*
 * Runs as an endless coroutine loop that keeps its progress in a shared ConfigState rather than in
 * locals. Because of this, the counters carry over when the job restarts for the same video and
 * reset when the video id changes. Each pass reads the playback time and a frame sample, updates
 * the stall counter, and calls onStall only after all state updates for that pass.
 */
package app.player

import android.view.Window
import kotlinx.coroutines.delay

/**
 * Samples the player picture every 5 seconds and reports a video whose
 * picture stays blank or frozen for several samples in a row.
 */
class StallDetectorJob(
    private val enabled: Boolean,
    private val videoId: String?,
    private val window: Window?,
    private val tracker: ConfigState,
    private val timeProvider: () -> Double?,
    private val onStall: (BlankPictureReport) -> Unit,
) {
    suspend fun run() {
        // Nothing is sampled without a video id and a window, and the first sample comes 5 s after
        // start.
        if (!enabled || videoId == null || window == null) return
        delay(5000)
        while (true) {
            val time = timeProvider()
            val sample = sampleCenterFrame(window)
            // A new video clears the per-video fields, but reportCount and reportedVideoIds are
            // kept, so the report cap spans all videos.
            if (videoId != tracker.videoId) {
                tracker.videoId = videoId
                tracker.stalledSamples = 0
                tracker.didPlay = false
                tracker.lastTime = null
                tracker.lastSignature = null
            }
            var report: BlankPictureReport? = null
            if (sample != null && time != null) {
                val signature = sample.signature
                val previousTime = tracker.lastTime
                val previousSignature = tracker.lastSignature
                tracker.lastTime = time
                tracker.lastSignature = signature
                // A maxLuma of 12 counts as blank, while 13 does not.
                val blank = sample.maxLuma <= 12
                if (!blank) {
                    tracker.didPlay = true
                }
                // The first sample after a reset can never be frozen, because there is no earlier
                // signature to compare it with.
                val frozen = previousSignature != null && previousSignature == signature
                if (!blank && !frozen) {
                    tracker.stalledSamples = 0
                } else if (previousTime == null || time - previousTime < 1.0) {
                    // A sample only counts as a stall when playback time advanced by at least 1.0
                    // since the previous sample; e.g. 10.0 then 10.5 resets the counter, while
                    // 10.0 then 11.0 counts.
                    tracker.stalledSamples = 0
                } else {
                    val reason = if (blank) "blank" else "frozen"
                    // The reason is set on the first stalled sample and follows the picture when
                    // it switches between blank and frozen.
                    if (tracker.stalledSamples == 0 || reason != tracker.stallReason) {
                        tracker.stallReason = reason
                    }
                    tracker.stalledSamples++
                    // Report after three stalled samples, once per video and at most twice in total
                    if (tracker.stalledSamples >= 3 && tracker.reportCount < 2 && tracker.reportedVideoIds.add(videoId)) {
                        // reportedVideoIds.add returns false for a video already in the set, so
                        // each video is reported at most once; the report carries the counter
                        // value, which is at least 3.
                        tracker.reportCount++
                        report = BlankPictureReport(
                            videoId,
                            time,
                            sample.maxLuma,
                            tracker.stalledSamples,
                            tracker.stallReason,
                            tracker.didPlay
                        )
                    }
                }
            } else {
                // Without a sample or a time the counter resets, but whatever time and signature
                // exist are stored for the next comparison.
                tracker.stalledSamples = 0
                tracker.lastTime = time
                tracker.lastSignature = sample?.signature
            }
            if (report != null) {
                // The report built during this pass is delivered only after the shared state is
                // fully updated.
                onStall(report)
            }
            delay(5000)
        }
    }
}
