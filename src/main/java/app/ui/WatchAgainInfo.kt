package app.ui

/** What a watch-again card shows under its title: how often the video was played, and when last. */
class WatchAgainInfo(val playCount: Int, val lastWatched: String?)
