/*
 * A single suspend lambda whose kind field picks one of twelve bodies: kinds 0 to 10 and a default
 * branch. The bodies cover dialog entry cleanup, drag gesture detection, flag and counter resets,
 * a profile PATCH request, a cached topics read, analytics events, cinema queue bookkeeping and
 * index advancement. The three untyped fields carry each body's inputs and are cast where used.
 * Each kind must therefore be built with matching argument types, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.tasks

import t0.*
import w0.*
import app.data.ApiClient
import app.data.ApiException
import app.data.AppSettings
import app.data.EventTracker
import app.data.NotificationItemModel
import app.data.ProfileModel
import app.data.TopicsResponse
import app.data.UpdateProfileRequest
import app.data.Video
import app.data.WeeklyReportSummary
import app.player.CinemaQueue
import app.player.setIndex
import androidx.navigation.compose.DialogNavigator
import app.cache.CacheStore as AppSettingsStore
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import kotlinx.coroutines.CoroutineScope
import w0.a1_2
import w0.b1_2
import w0.v0_2

class NavEffectCoroutine(
    var state: Any?,
    val input: Any?,
    val other: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves state null, so this constructor fits only kinds 1 and 5, the only bodies that never
     * read state.
     */
    constructor(input: Any?, other: Any?, kind: Int) : this(null, input, other, kind)

    /**
     * Reorders its arguments: the first v0_2 becomes state, the second becomes other, and input
     * stays first.
     */
    constructor(input: Any?, state: v0_2<Any?>, other: v0_2<Any?>, kind: Int) : this(state as Any?, input, other as Any?, kind)

    /**
     * Fixes kind to 9, storing settings as state, video as input and the visible list as other.
     */
    constructor(settings: AppSettings, visible: g1.s_2<Video>, video: Video) : this(settings, video, visible, 9)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            // Calls onTransitionComplete for each entry in the state set that is neither on the
            // navigator's back stack nor in visible. For example, with set {A, B}, back stack [A]
            // and visible empty, only B is completed.
            0 -> {
                val entries = (state as v0_2<Any?>).value as Set<*>
                val navigator = input as DialogNavigator
                val visible = other as g1.s_2<Any?>
                for (entry in entries as Iterable<e5.k>) {
                    if (!(navigator.backStack.value as List<*>).contains(entry) && !visible.contains(entry)) {
                        navigator.onTransitionComplete(entry)
                    }
                }
                return Unit
            }

            1 -> {
                val target = input as androidx.compose.ui.input.pointer.PointerInputScope
                val controller = other as androidx.compose.foundation.text.TextDragObserver
                // The library's pre-drag and drag detectors, both started at once.
                return target.detectDownAndDragGesturesWithObserver(controller)
            }

            2 -> {
                // Only these three routes reset state to null and other to false; any other route,
                // such as "settings", leaves both untouched.
                val route = input as String
                if (route == "home" || route == "genres" || route == "favorites") {
                    (state as v0_2<Any?>).value = null
                    (other as v0_2<Any?>).value = false
                }
                return Unit
            }

            3 -> {
                (state as v0_2<Any?>).value = false
                (input as b1_2).h(0L)
                (other as a1_2).h(0)
                return Unit
            }

            4 -> {
                val client = state as ApiClient
                val baseUrl = client.urlFailover.getCurrentBaseUrl()
                // Resolves <base url>/api/profiles/<profile id>
                val baseBuilder = with(okhttp3.HttpUrl.Companion) { baseUrl.toHttpUrl() }
                val urlBuilder = baseBuilder.newBuilder()
                urlBuilder.addPathSegments("api/profiles")
                urlBuilder.addPathSegment(input as String)
                val url = urlBuilder.build()
                val json = client.json
                // The body is other serialized with the client's Json as UpdateProfileRequest and
                // sent as application/json. The auth header is added before build().
                val payload = json.encodeToString(UpdateProfileRequest.Companion.serializer(), other as UpdateProfileRequest)
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(url)
                requestBuilder.method("PATCH", with(okhttp3.RequestBody.Companion) { payload.toRequestBody(with(okhttp3.MediaType.Companion) { "application/json".toMediaType() }) })
                with(client) { requestBuilder.addAuthHeader() }
                val request = requestBuilder.build()
                // execute() is the synchronous OkHttp call, so this body blocks its thread until
                // the response arrives. use closes the response both on return and on the thrown
                // exception.
                return client.httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    // Any non-2xx status throws ApiException with the code; for example, 404 gives
                    // "PATCH profile -> 404".
                    if (!response.isSuccessful) {
                        val code = response.code
                        throw ApiException(code, "PATCH profile -> $code")
                    }
                    json.decodeFromString(ProfileModel.Companion.serializer(), body) as ProfileModel
                }
            }

            5 -> {
                val store = input as AppSettingsStore
                val key = other as String
                // A missing file or an empty topics list yields null, and runCatching also turns
                // any read or decode exception into null. Callers therefore get either a non-empty
                // list or null.
                return runCatching {
                    val file = store.fileFor(key)
                    if (file.exists()) {
                        val json = store.json as kotlinx.serialization.json.Json
                        val items = (json.decodeFromString(TopicsResponse.Companion.serializer(), file.readText()) as TopicsResponse).topics
                        if (items.isEmpty()) null else items
                    } else {
                        null
                    }
                }.getOrNull()
            }

            6 -> {
                val shown = state as v0_2<Any?>
                // The event is tracked only when both flags are false; if either one is true,
                // nothing is sent.
                if (!(shown.value as Boolean) && !((other as v0_2<Any?>).value as Boolean)) {
                    (input as EventTracker).track("push_prompt_shown", mapOf("trigger" to "parent_settings"))
                }
                return Unit
            }

            7 -> {
                val tracker = state as EventTracker
                val entryId = (input as NotificationItemModel).id
                // The later count is sent as text; for example, a count of 2 becomes "2".
                val laterCount = (other as AppSettings).campaignLaterCount(entryId).toString()
                tracker.track(
                    "campaign_popup_shown",
                    mapOf("entry_id" to entryId, "later_count" to laterCount)
                )
                return Unit
            }

            8 -> {
                val tracker = state as EventTracker
                val source = input as String
                val sheetId = other as String
                tracker.track(
                    "youtube_account_prompt_opened",
                    mapOf("source" to source, "sheetId" to sheetId)
                )
                return Unit
            }

            9 -> {
                val settings = state as AppSettings
                val visible = other as g1.s_2<Video>
                val id = (input as Video).id
                // Nothing happens unless the cinema lock is on and the id is non-null and
                // non-blank. In that case the id is written to prefs and logged, but passed to
                // persistQueue only when it is not already in queuedVideoIds.
                if (settings.isCinemaLocked() && id != null && !id.isBlank()) {
                    settings.prefs.edit().putString("cinema_video_id", id).apply()
                    CinemaQueue.recordLogEntry(id)
                    if (id !in CinemaQueue.queuedVideoIds) {
                        CinemaQueue.persistQueue(settings, visible, id)
                    }
                }
                return Unit
            }

            10 -> {
                val playing = state as v0_2<Any?>
                // While the playing flag is true, setIndex receives index.g() + 1, so 3 becomes 4.
                // Otherwise the index is left alone and other is set to false.
                if (playing.value as Boolean) {
                    val index = input as a1_2
                    setIndex(index.g() + 1, index)
                } else {
                    (other as v0_2<Any?>).value = false
                }
                return Unit
            }

            else -> {
                val tracker = state as EventTracker
                val summary = input as WeeklyReportSummary
                // install_id falls back to other's deviceId only when summary.installId is null.
                tracker.track(
                    "report_viewed",
                    mapOf(
                        "report_id" to summary.id,
                        "week_start" to summary.weekStart,
                        "install_id" to (summary.installId ?: (other as AppSettings).deviceId)
                    )
                )
                return Unit
            }
        }
    }
}
