// AdState, as app/actions/DeferredAction.kt names it, is the player's PlaybackResumeState.
package app.player

typealias AdState = PlaybackResumeState
