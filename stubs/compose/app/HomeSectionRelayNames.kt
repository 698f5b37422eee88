// The relay client app.actions.HomeSection closes when it opens after the user cancelled: the relay's manager.
package app.cast

typealias RelaySignal = app.cast2.CastSessionManager
