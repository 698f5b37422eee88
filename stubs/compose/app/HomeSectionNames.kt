// Names app.actions.HomeSection (the shared click handlers) gives the app's classes: the cast sheet's route is a
// CastDevice, the relay client the relay's manager (app.cast2.CastSessionManager), a nearby TV by its code a NearbyTv,
// and the force update's info ForceUpdateInfo.
package app.cast2

typealias CastRoute = CastDevice
