/*
 * Holds the mutable per-video bookkeeping that recovery updates as it goes: counters, wait times,
 * a failure flag and the late watch, whose status LatePolicy writes and markFailed settles.
 * Nothing here is synchronized.
 */
package app.player

/** How the wait for a late start went: its status as the player's diagnostics report it. */
class LateWatch(var status: String = "none")

/**
 * One playback session of the player: the video it plays, its playback session id, and the foreground returns
 * and replays counted while it lasts.
 */
class PlaybackSession {
    var videoId: String? = null
    var playbackSessionId: String? = null
    var foregroundCountAtStart: Int = 0
    var foregroundReplays: Int = 0
    /**
     * Typed Any but always read back as LateWatch by latePolicy and markFailed, so storing
     * anything else, null included, makes those casts throw.
     */
    var lateWatch: Any? = LateWatch()
}

/** The start attempts of the current video: the attempt number, its retries and recoveries, and its session. */
class PlaybackSessionState {
    /**
     * Starts at 1, so a fresh state already counts its first attempt.
     */
    var attempt: Int = 1
    var retries: Int = 0
    var recoveries: Int = 0
    val session = PlaybackSession()
    /** The play nudges sent to the page for this session's video. */
    val tracker = PlayAttemptCounter()

    /** How long the recovery waited for the page to boot and for the player to show the video, in ms. */
    var bootWaitMs: Int = 0
    var readyWaitMs: Int = 0
    /** Whether the recovery of this session's video gave up. */
    var failed: Boolean = false
    /** The polls of the late wait so far. */
    var lateTicks: Int = 0

    fun recordBootWait(ms: Int) { bootWaitMs = ms }

    fun recordAttempt(number: Int) { attempt = number }

    fun recordReadyWait(ms: Int) { readyWaitMs = ms }

    /** Whether the recovery may wait longer for a start on its own; the decision is kept as the late watch's status. */
    fun latePolicy(): LatePolicy = LatePolicy(session.lateWatch as LateWatch)

    /** One poll of the late wait: every fifty (five seconds) the page is asked to play again, counted as a nudge. */
    fun onLateWaitTick(webView: android.webkit.WebView) {
        // Example: the 50th, 100th and 150th polls each send one play request; the script's result
        // is ignored.
        lateTicks++
        if (lateTicks % 50 == 0) {
            tracker.playAttempts++
            webView.evaluateJavascript(
                "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
                null
            )
        }
    }

    /**
     * Only a watch that is still waiting moves to gave_up; inactive or disallowed statuses keep
     * their reason.
     */
    fun markFailed() {
        failed = true
        (session.lateWatch as LateWatch).let { if (it.status == "waiting" || it.status == "waiting_no_player") it.status = "gave_up" }
    }
}

/** How many times the player asked the page to play (Thunk kind 8 counts each, with a player on the page or not). */
class PlayAttemptCounter {
    var playAttempts: Int = 0
}
