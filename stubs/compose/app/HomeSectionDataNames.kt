// Names app.actions.HomeSection gives the app's data classes: the force update's info and a nearby TV (by its code).
package app.data

typealias AppUpdate = ForceUpdateInfo
typealias ScreenTimeDevice = NearbyTv
