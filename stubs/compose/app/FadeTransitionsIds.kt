// Bridge: app/ui2/StateUpdateCoroutine.kt reads `app.anim.FadeTransitions.ids`, the obfuscator's name for the player's set
// of time-zone ids that the class FadeTransitions (app/player/FadeTransitions.kt, the NowPlayingBarKt facade) holds as
// RussianTimeZoneIds; the read only initialises it.
package app.anim

object FadeTransitions {
    val ids: Set<String> get() = app.player.RussianTimeZoneIds
}
