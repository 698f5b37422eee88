// Stand-in for a TV with the app's TV link (a Samsung or LG TV, which no cast receiver reaches): the TV itself can't be
// had here. Like the TV's app, it makes up a six-character pairing code, shows it, and announces itself to the backend's
// TV link as a TV nearby (POST api/tvlink/nearby with its code and platform), so that the phone can pair with that code.
package stubs.tv

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TvStandIn(private val baseUrl: String, val platform: String = "samsung") {
    /** The code the TV shows on its screen. */
    val code: String = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")

    /** Announces the TV to the TV link, as it does once it is on. */
    fun announce() {
        val body = JSONObject().put("code", code).put("platform", platform).toString().toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(baseUrl + "api/tvlink/nearby").post(body).build()).execute().use {
            check(it.isSuccessful) { "the TV link refused the TV: ${it.code}" }
        }
    }
}
