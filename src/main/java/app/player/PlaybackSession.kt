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
    var lateWatch: Any? = LateWatch()
}

/** The start attempts of the current video: the attempt number, its retries and recoveries, and its session. */
class PlaybackSessionState {
    var attempt: Int = 1
    var retries: Int = 0
    var recoveries: Int = 0
    val session = PlaybackSession()
    /** The play nudges sent to the page for this session's video. */
    val tracker = PlayAttemptCounter()
}

/** How many times the player asked the page to play (Thunk kind 8 counts each, with a player on the page or not). */
class PlayAttemptCounter {
    var playAttempts: Int = 0
}
