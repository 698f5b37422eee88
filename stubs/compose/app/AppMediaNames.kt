// Bridge: the page-event bridge names the play-queue manager app.media.MediaRepository: CastSessionManager2.
package app.media

typealias MediaRepository = app.cast2.CastSessionManager2
