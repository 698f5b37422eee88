package app.player

/** What up next is built with besides the queue: the resolved channel queue, whose order leads (buildUpNextList). */
typealias UpNextConfig = IdSet

/**
 * Whether up next is kept from the TV as the player leaves: while the child has taken the player back from the TV (the
 * bar tap), the TV's queue no longer moves on with the phone's.
 */
val PlayerHooksDisposer.queueSyncPaused: Boolean get() = showTranscript.isBlocked()
