/*
 * Keeps the cast and relay managers of one relay room together, so an error seen on the relay side
 * can end the session through the cast manager.
 */
package app.cast2

/**
 * A TV-link relay session as the relay socket's listener reaches it: [cast] the cast manager that
 * shows the session, [relay] the relay socket's manager, [room] the relay room (the pair id).
 */
class RelaySession(val cast: CastSessionManager2, val relay: CastSessionManager, val room: String) {
    /** Ends the relay session for [reason]; the cast manager tears it down on the main thread. */
    fun reportCastError(reason: String) {
        // The teardown is posted rather than run, so it happens later on the cast manager's queue
        // and not on the caller's thread.
        cast.post { RelaySessionEndAction(reason, cast).invoke() }
    }
}
