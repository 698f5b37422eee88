// Stand-in for the YouTube embed page that the player loads into its WebView (the IFrame API player). Robolectric runs
// no JavaScript, so this plays the page's part: it reads the video and start the app wrote into the page
// (buildYoutubePlayerHtml) and calls the app's JavaScript bridge, "Bombom", with the events and payloads that page's
// script sends: onReady, onStateChange with the IFrame API's states (1 playing, 0 ended), onVideoProgress "id:seconds", onError,
// onIframeApiFailedToLoad (a blank page);
// a script that asks the player's getCurrentTime gets the last position, whole seconds.
package stubs.youtube

import android.webkit.ValueCallback
import app.player.PlayerJsBridge

class YoutubePage(val bridge: PlayerJsBridge, html: String) {
    /** The video the page's player holds. */
    val videoId: String = Regex("videoId: '([^']*)'").find(html)?.groupValues?.get(1) ?: error("no player in the page")

    /** Where the page's player starts, in seconds. */
    val startSeconds: Int = Regex("start: (\\d+)").find(html)?.groupValues?.get(1)?.toInt() ?: 0

    /** The player is built: ready, then autoplay starts it. */
    fun start() {
        bridge.postEvent("onReady", null)
        // Goes straight to playing (1) and never sends buffering (3), which the IFrame API player
        // reports first.
        bridge.postEvent("onStateChange", "1")
    }

    private var position = startSeconds.toDouble()

    /** A position tick of the playing video. */
    fun progress(seconds: Double) {
        position = seconds
        bridge.postEvent("onVideoProgress", "$videoId:$seconds")
    }

    /** Answers a script evaluated in the page that asks youtubePlayer.getCurrentTime(). */
    fun answerCurrentTime(script: String?, callback: ValueCallback<String>?) {
        // Other scripts get no callback, whereas WebView.evaluateJavascript always calls back,
        // with "null" when there is no value.
        if (script != null && "getCurrentTime" in script) callback?.onReceiveValue(position.toInt().toString())
    }

    /** The page's player fails with the IFrame API's error [code] (150: the video may not be embedded). */
    fun playerError(code: String) = bridge.postEvent("onError", code)

    /** The IFrame API's script never loads: the page stays blank. */
    fun apiFails() = bridge.postEvent("onIframeApiFailedToLoad", null)

    /** The video has played to its end. */
    fun end() = bridge.postEvent("onStateChange", "0")
}
