/*
 * Periodic check that flags hidden web views whose playback chrome seems stuck or absent. Each
 * pass reads and updates the shared EmbedBridge maps. It picks a reason only for hidden views
 * already in missingReported, and only after every age it checks exceeds 30 s. It sends that
 * reason with a context string through reportMissing. The pass then reposts itself on the main
 * handler, so a single post starts a 5 s loop.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView

class WebViewWatchdog : Runnable {
    override fun run() {
        val visibilitySelectors = EmbedBridge.visibilitySelectors
        val now = SystemClock.uptimeMillis()
        for ((view, hidden) in EmbedBridge.hiddenStates) {
            if (!hidden) continue
            // The first pass that sees a view hidden stores now, so hiddenMs starts at 0 and grows
            // by about 5 s each pass.
            val hiddenSince = EmbedBridge.hideTimers.getOrPut(view) { now }
            val hiddenMs = now - hiddenSince
            // With no recorded state change, this falls back to hiddenSince, making stateAgeMs
            // equal to hiddenMs.
            val stateAgeMs = now - (EmbedBridge.stateChangeTimes[view] ?: hiddenSince)
            val missing = view in EmbedBridge.missingReported
            // A null reason reaches the continue below, so views outside missingReported are never
            // reported.
            val degradedReason = when {
                missing -> {
                    val adShown = EmbedBridge.hideStarted[view]
                    when {
                        // All three ages must pass 30 s. For example, a view hidden 35 s with a
                        // track change 10 s ago yields null.
                        adShown == null -> if (hiddenMs > 30_000 && stateAgeMs > 30_000 && (now - (EmbedBridge.trackChanges[view]
                                ?: hiddenSince)) > 30_000
                        ) {
                            if (view in EmbedBridge.hideStartTimes) "chrome_hook_missing_after_ad" else "chrome_hook_missing"
                        } else null

                        !adShown && view !in EmbedBridge.completedViews &&
                                (EmbedBridge.retryTimes[view] ?: 0) >= 2 &&
                                hiddenMs > 30_000 && stateAgeMs > 30_000 &&
                                (now - (EmbedBridge.trackChanges[view] ?: hiddenSince)) > 30_000 ->
                            "chrome_never_up"

                        // A missing pendingMini entry counts as 0 ms, so this branch needs a
                        // recorded pending time.
                        adShown && (EmbedBridge.pendingMini[view]?.let { now - it } ?: 0L) > 30_000 &&
                                hiddenMs > 30_000 && stateAgeMs > 30_000 ->
                            when {
                                // Order sets priority: miniFlags beats hideStartTimes, which beats
                                // hideRequested.
                                view in EmbedBridge.miniFlags -> "chrome_stuck_after_error"
                                view in EmbedBridge.hideStartTimes -> "chrome_stuck_after_ad"
                                view in EmbedBridge.hideRequested -> "chrome_stuck_after_resume"
                                else -> "chrome_stuck_up"
                            }

                        else -> null
                    }
                }

                else -> null
            } ?: continue

            // With hideStarted removed, adShown is null on the next pass, so the view can then
            // match only the first branch again.
            EmbedBridge.hideStarted.remove(view)
            EmbedBridge.pendingMini.remove(view)
            EmbedBridge.showTimes.remove(view)

            val retry = EmbedBridge.miniFlags[view]
            // Ages are whole seconds by integer division, so 12,900 ms prints as 12s.
            val errCtx = if (retry == null) "" else " err=${retry.name}x${retry.attempt} ago=${(now - retry.timestampMs) / 1000}s"
            val adCtx = EmbedBridge.hideStartTimes[view]?.let { " ad_ago=${(now - it) / 1000}s" } ?: ""
            val touchCtx = if (degradedReason == "chrome_never_up") " touches=${EmbedBridge.retryTimes[view] ?: 0}" else ""
            val resumeCtx = EmbedBridge.scaleRequests[view]?.let { " resume_ago=${(now - it) / 1000}s" } ?: ""
            val sig = EmbedBridge.failedViews[view]
            val sigCtx = if (sig == null) " sig=none" else {
                val fadeIn = EmbedStates.toFlag(sig.fadeIn)
                val vis = if (sig.visibility in EmbedStates.stateNames) sig.visibility else "?"
                val autoHide = EmbedStates.toFlag(sig.autoHide)
                // Clamping keeps a timestamp later than now from printing a negative age.
                val ago = (now - sig.timestamp).coerceAtLeast(0L) / 1000
                " sig=fadein:$fadeIn,vis:$vis,autohide:$autoHide sig_ago=${ago}s"
            }
            // A view gets a number the first time it is reported, equal to the map size plus one,
            // so the first is 1 and the next 2.
            EmbedBridge.reportMissing(degradedReason, "playing=${hiddenMs / 1000}s video=${stateAgeMs / 1000}s view=${EmbedBridge.lastTrack.getOrPut(view) { EmbedBridge.lastTrack.size + 1 }} vid=${EmbedBridge.lastStates[view]}$errCtx$adCtx$touchCtx$resumeCtx$sigCtx", visibilitySelectors)
        }
        EmbedBridge.mainHandler.postDelayed(this, 5_000)
    }
}
