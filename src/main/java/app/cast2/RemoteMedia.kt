package app.cast2

/** What the cast receiver reports it plays: the video and the position in seconds; empty while nothing plays there. */
data class RemoteMedia(val videoId: String? = null, val positionSeconds: Int = 0)
