/*
 * A single-method interface, so a lambda can implement it directly.
 */
package app.ui

/**
 * The tap action that TapGestureHandler2 hands to AnimationEndAction: run through [c] when a drag ends
 * past the touch slop.
 */
fun interface TapCallback {
    fun c()
}
