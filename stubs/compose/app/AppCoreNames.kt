// Bridge: the page-event bridge (app.player.PlayerJsBridge) names the app's settings, event log and API session
// app.core.AppConfig, EventLogger and SessionManager: they are PrefsStore, EventTracker and ApiClient.
package app.core

typealias AppConfig = app.data.PrefsStore
typealias EventLogger = app.data.EventTracker
typealias SessionManager = app.data.ApiClient
