// Bridge: Kotlin callers of the player's NowPlayingBarKt facade (a @file:JvmName shared by several files) reach its
// members through this object: isActive and isEnabled are its readers of a Boolean state.
package app.player

import androidx.compose.runtime.State

typealias NowPlayingBarKt = NowPlayingBarNames

object NowPlayingBarNames {
    fun isActive(state: State<Boolean>): Boolean = state.value
    fun isEnabled(state: State<Boolean>): Boolean = state.value
}
