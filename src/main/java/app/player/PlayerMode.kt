package app.player

/** How the player shows: not at all, as the small now-playing bar, or full screen. */
enum class PlayerMode { CLOSED, MINI, FULL }
