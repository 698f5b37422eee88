// Bridge: the page-event bridge names the play-queue manager app.media.MediaRepository: CastSessionManager2.
package app.media

typealias MediaRepository = app.cast2.CastSessionManager2

// The player's disposer (ActionRunnable kind 10) releases the PlaybackController the page-event bridge keeps: its
// back/forward history, CookieStore.
typealias PlaybackController = app.player.CookieStore
