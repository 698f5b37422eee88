package app.player

/** A progress report from the page's player: the video it plays and the position in seconds. */
class DrawLambda(val videoId: String, val seconds: Double)
