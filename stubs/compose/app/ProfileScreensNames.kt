// Bridge: Kotlin files name the Java facade of app/ui2/ProfileScreens.2.kt (@file:JvmName("ProfileScreens")), which
// Kotlin can't name, as ProfileScreens; StateUpdater's kind 25 only takes ProfileScreens.index as an unused receiver.
package app.ui2

typealias ProfileScreens = ProfileScreensNames

object ProfileScreensNames {
    val index = Unit
}
