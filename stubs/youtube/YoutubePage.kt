// Stand-in for the YouTube embed page that the player loads into its WebView (the IFrame API player). Robolectric runs
// no JavaScript, so this plays the page's part: it reads the video and start the app wrote into the page
// (buildYoutubePlayerHtml) and calls the app's JavaScript bridge, "Bombom", with the events and payloads that page's
// script sends: onReady, onStateChange with the IFrame API's states (1 playing, 0 ended), onVideoProgress "id:seconds".
package stubs.youtube

import app.player.PlayerJsBridge

class YoutubePage(private val bridge: PlayerJsBridge, html: String) {
    /** The video the page's player holds. */
    val videoId: String = Regex("videoId: '([^']*)'").find(html)?.groupValues?.get(1) ?: error("no player in the page")

    /** Where the page's player starts, in seconds. */
    val startSeconds: Int = Regex("start: (\\d+)").find(html)?.groupValues?.get(1)?.toInt() ?: 0

    /** The player is built: ready, then autoplay starts it. */
    fun start() {
        bridge.postEvent("onReady", null)
        bridge.postEvent("onStateChange", "1")
    }

    /** A position tick of the playing video. */
    fun progress(seconds: Double) = bridge.postEvent("onVideoProgress", "$videoId:$seconds")

    /** The video has played to its end. */
    fun end() = bridge.postEvent("onStateChange", "0")
}
