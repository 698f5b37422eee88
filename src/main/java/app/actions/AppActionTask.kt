/*
 * Runs one of several application actions chosen by kind, each working on the shared
 * GartaniaApplication. Kind 0 returns the language code in use; kinds 1 and 3 clear the favorites
 * flag; kind 2 clears the shown title; kind 4 rebuilds the player's ad state from the cast queue.
 * Any other kind returns the text of a bundled JSON asset. Kinds 1 to 4 return Unit, so callers
 * must know which kind they built before using the result.
 */
package app.actions

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import app.ui.LanguageSupport
import app.data.StatusReport
import app.data.Video
import app.player.AdConfig
import app.player.PlaybackResumeState
import com.synerel.bombom.GartaniaApplication
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * kind is fixed at construction, so one instance always runs the same branch every time it is
 * invoked.
 */
class AppActionTask(val application: GartaniaApplication, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val app = application
                val s = app.state.appLanguageCode
                // A stored code that is empty or only whitespace means no explicit choice, so the
                // system language is returned instead.
                return if (s.isBlank()) LanguageSupport.systemLanguageCode() else s
            }
            1 -> {
                (application.favorites.extra as MutableState<Boolean>).value = false
                return Unit
            }
            2 -> {
                val app = application
                // clearTitle runs only when a title is present; with no title this branch does
                // nothing.
                if (app.content.titleState.value != null) {
                    app.content.clearTitle()
                }
                return Unit
            }
            3 -> {
                (application.favorites.extra as MutableState<Boolean>).value = false
                return Unit
            }
            4 -> {
                val app = application
                // Stamps the probe time with the monotonic clock, so the value is unaffected by
                // wall-clock changes.
                StatusReport.lastProbeTime = SystemClock.elapsedRealtime()
                val cast = app.cast
                Log.i("GartaniaCast", "bar tap — reopening player")
                cast.logEvent("bar_reopen", emptyMap())
                // The flag is set before the queue is read and is never reset in this branch.
                cast.autoAdvanceBlocked = true
                val cast2 = app.cast
                val current = cast2.upcomingQueueVideo
                var pair: Pair<Video, List<Video>>? = null
                if (current != null) {
                    // toMutableList makes a new list, so later changes to upcomingQueue do not
                    // alter the slots built below.
                    val list = cast2.upcomingQueue.toMutableList()
                    pair = Pair(current, list)
                }
                if (pair != null) {
                    val video = pair.first
                    val rest = pair.second
                    // The current video comes first, followed by the rest of the queue. For
                    // example, current A with queue [B, C] gives [A, B, C]. config and state are
                    // cleared only when a current video exists; token and retryCount below are
                    // reset in every case.
                    AdConfig.adSlots = listOf(video) + rest
                    AdConfig.videoId = video.id
                    AdConfig.adUrl = video.thumbnailUrl
                    AdConfig.config = null
                    AdConfig.state = null
                }
                AdConfig.token = null
                AdConfig.retryCount = 0
                PlaybackResumeState.clear()
                return Unit
            }
            else -> {
                val context = application as Context
                // Reads the bundled asset; any failure yields null
                return runCatching {
                    // If open throws, runCatching turns the failure into null. use closes the
                    // reader and, through it, the stream.
                    val stream: InputStream = context.assets.open("genre_icon_pack.json")
                    val charset: Charset = Charsets.UTF_8
                    val readerRaw = InputStreamReader(stream, charset)
                    BufferedReader(readerRaw, 8192).use { it.readText() }
                }.getOrNull()
            }
        }
    }
}
