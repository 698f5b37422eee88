/*
 * Shared mutable fields with no locking of their own; consistency rests on the writer's lock.
 */
package app.player

/**
 * The last challenge page the player ran into: the video that was playing and where the page was
 * (host plus at most 60 path characters). Written under its own lock by PlayerWebViewClient.
 */
object CaptchaTracker {
    var videoId: String? = null
    var location: String? = null
}
