/*
 * Holds two fixed watch variants, built from constant ids, which the debug override can force in
 * place of the drawn one.
 */
package app.data

/**
 * The watch pages a developer can force in place of the assigned variant (the debug panel's override,
 * ActionLambda modes 2 and 3): the iOS-style page or YouTube Kids, under the surface names the player reports.
 */
object WatchPageVariant {
    @JvmField val IOS = WatchVariant("ios_page")
    @JvmField val YOUTUBE_KIDS = WatchVariant("youtube_kids")
}
