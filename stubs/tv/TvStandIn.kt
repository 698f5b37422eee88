// Stand-in for a TV with the app's TV link (a Samsung or LG TV, which no cast receiver reaches): the TV itself can't be
// had here. Like the TV's app, it makes up a six-character pairing code, shows it, and announces itself to the backend's
// TV link as a TV nearby (POST api/tvlink/nearby with its code and platform), so that the phone can pair with that code.
// Once paired it joins the pair's relay as the TV (api/tvlink/ws, role tv) and plays what the phone sends there: a load
// starts a video at its start, play, pause and seek change its state, a plan lines up the videos to follow, and a query is answered with the state; it can
// carry on to another video by itself.
package stubs.tv

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class TvStandIn(private val baseUrl: String, val platform: String = "samsung") {
    /** The code the TV shows on its screen. */
    val code: String = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")

    /** What the TV plays: the video, whether it plays, and the position it was left at (seconds). */
    @Volatile var videoId: String? = null
    @Volatile var playing = false
    @Volatile var seconds = 0

    /** The videos the phone's last plan lined up after the current one, which the TV carries on with. */
    @Volatile var upcoming: List<String> = emptyList()

    private val client = OkHttpClient()

    /** Announces the TV to the TV link, as it does once it is on. */
    fun announce() {
        val body = JSONObject().put("code", code).put("platform", platform).toString().toRequestBody("application/json".toMediaType())
        client.newCall(Request.Builder().url(baseUrl + "api/tvlink/nearby").post(body).build()).execute().use {
            check(it.isSuccessful) { "the TV link refused the TV: ${it.code}" }
        }
    }

    /** The TV carries on to [videoId] by itself (its autoplay, or its own remote), from its start. */
    fun advance(videoId: String) {
        this.videoId = videoId
        seconds = 0
    }

    /** Joins the relay of the pair [pairId] as the TV. */
    fun join(pairId: String) {
        val url = baseUrl.replaceFirst("http", "ws") + "api/tvlink/ws?role=tv&pairId=$pairId"
        client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                when (message.optString("type")) {
                    "load" -> { videoId = message.getString("videoId"); seconds = message.optInt("startSeconds"); playing = true }
                    "play" -> playing = true
                    "pause" -> playing = false
                    "seek" -> seconds = message.getInt("seconds")
                    "plan" -> upcoming = message.getJSONArray("upcoming").let { a -> (0 until a.length()).map(a::getString) }
                    "query" -> webSocket.send(JSONObject().put("v", 1).put("type", "state").put("videoId", videoId)
                        .put("playerState", if (playing) "playing" else "paused").put("currentTimeSec", seconds).toString())
                }
            }
        })
    }
}
