/*
 * Packs several small suspend blocks into one function type. invoke casts captured, value and, for
 * kind 2, the receiver to what the branch chosen by kind expects, then runs that branch. Branch 1
 * rebuilds a playback queue from a saved preferences snapshot and hands it to AdConfig and
 * PlaybackResumeState. Branch 2 chains a new job after the one held in a JobSlot. The other
 * branches check sessions, run a callback, load icon packs, track events or refresh pairings.
 */
package app.playback

import android.content.Context
import android.webkit.WebSettings
import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.data.ForceUpdateInfo
import app.data.GenreIconPack
import app.data.OneShotKeys
import app.data.PrefsStore
import app.data.Video
import app.player.AdConfig
import app.player.OemBrand
import app.player.PlaybackResume
import app.player.PlaybackResumeState
import app.player.PlayerMode
import app.player.RestoreState
import com.synerel.bombom.GartaniaApplication
import app.cache.FileKeys
import app.cache.CacheStore as IconPackRepository
import app.playback.JobSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.builtins.ListSerializer
import app.player.PreviewModalState
import app.cast2.CastDevice as TvDevice
import app.cast2.CastSessionManager2 as TvPairingManager
import java.io.File

/**
 * Suspend blocks run in coroutines; [kind] selects the block, [captured] and [value]
 * hold what it works on.
 */
class ResumeRestoreTask(
    val captured: Any?,
    val value: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves captured null, for branches that read only value, such as 2 and 8.
     */
    constructor(value: Any?, kind: Int) : this(null, value, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind outside 1 to 9 falls to the else branch.
        return when (kind) {
            1 -> {
                // Expects captured to be the application and value to be a Context. The branch
                // always returns Unit.
                val app = captured as GartaniaApplication
                val store = app.prefsStore
                // Restore only when no cinema lock is active, the player is closed and no preview is open.
                if (!store.isCinemaLocked() && PlaybackResumeState.mode.value == PlayerMode.CLOSED &&
                    PreviewModalState.preview.value == null
                ) {
                    val context = value as Context
                    val profileId = store.activeProfileId
                    val nowMs = System.currentTimeMillis()
                    PlaybackResume.appContext = context.applicationContext
                    val prefs = context.applicationContext.getSharedPreferences("playback_resume", 0)
                    val videoId = prefs.getString("video_id", null)
                    // With no saved video id there is nothing to restore, and nothing is cleared.
                    val restored: RestoreState? = if (videoId == null) {
                        null
                    } else {
                        val savedAtMs = prefs.getLong("saved_at_ms", 0L)
                        val ageMs = nowMs - savedAtMs
                        // A snapshot counts only for the profile that saved it and for at most four hours.
                        val valid = savedAtMs > 0L && ageMs in 0L..14_400_000L &&
                            prefs.getString("profile_id", null) == profileId
                        val queue: List<Video> = if (!valid) {
                            emptyList()
                        } else {
                            // A decode failure yields an empty queue. Entries that are not
                            // playable are dropped before the checks below.
                            runCatching {
                                PlaybackResume.json.decodeFromString(
                                    ListSerializer(Video.serializer()),
                                    prefs.getString("seed_json", null) ?: ""
                                )
                            }.getOrNull()?.filter { it.isPlayable() } ?: emptyList()
                        }
                        // The saved video must still be in the filtered queue; otherwise the
                        // snapshot is discarded.
                        if (valid && queue.isNotEmpty() && queue.any { it.id == videoId }) {
                            val seconds = prefs.getInt("seconds", 0)
                            // Positions under five seconds restart from zero: 3 becomes 0, while
                            // 42 stays 42.
                            RestoreState(queue, videoId, if (seconds >= 5) seconds else 0, ageMs)
                        } else {
                            // Clearing both the in-memory snapshot and the preferences keeps a
                            // rejected snapshot from being tried again.
                            PlaybackResume.lastSnapshot = null
                            context.applicationContext.getSharedPreferences("playback_resume", 0).edit().clear()
                                .apply()
                            null
                        }
                    }
                    if (restored != null) {
                        // AdConfig is filled before seedRestore is called, so these fields are
                        // already set when it runs.
                        AdConfig.adSlots = restored.queue
                        AdConfig.videoId = restored.videoId
                        // The check above guarantees the saved id is in the queue, so this is null
                        // only if that entry has no cluster name.
                        AdConfig.adUrl = restored.queue.firstOrNull { it.id == restored.videoId }?.clusterName
                        AdConfig.focusOverride = null
                        AdConfig.selectionOverride = null
                        AdConfig.resumeVideoId = restored.videoId
                        AdConfig.resumeSeconds = restored.seconds
                        PlaybackResumeState.seedRestore()
                        app.eventTracker.track(
                            "playback_resume_restored",
                            mapOf(
                                "videoId" to restored.videoId,
                                "seconds" to restored.seconds.toString(),
                                "ageSec" to (restored.ageMs / 1000).toString(),
                                "queue" to restored.queue.size.toString(),
                            ),
                        )
                    }
                }
                Unit
            }

            2 -> {
                val scope = receiver as CoroutineScope
                val slot = value as JobSlot
                // The slot is emptied first. The previous job, which may be null, is handed to
                // runAfter inside the new job.
                val previous = slot.current.getAndSet(null)
                val current = slot.current
                val job = scope.launch { slot.runAfter(previous) }
                var installed = false
                // Retries while the slot stays empty. If another job got in first, the new job is
                // not installed but still runs.
                while (true) {
                    if (current.compareAndSet(null, job)) {
                        installed = true
                        break
                    }
                    if (current.get() != null) break
                }
                // True only when this call stored its own job in the slot.
                installed
            }

            3 -> TvPairingManager.findSession(captured as TvPairingManager, value as TvDevice) != null

            4 -> {
                val pending = value as MutableState<Long?>
                // The captured callback runs only while the pending value is non-null.
                if (pending.value != null) {
                    (captured as () -> Any?).invoke()
                }
                Unit
            }

            5 -> {
                val repository = value as IconPackRepository
                val name = FileKeys.safeName(captured as String)
                // A name that safeName rejects gives null without touching the disk.
                if (name == null) {
                    null
                } else {
                    val file = File(repository.dir, "$name.json")
                    // A missing file, a read error or bad JSON all count as no cache.
                    val cached = runCatching {
                        if (file.exists()) {
                            repository.json.decodeFromString(GenreIconPack.serializer(), file.readText())
                        } else {
                            null
                        }
                    }.getOrNull()
                    // Cached icons win when non-empty. Otherwise the bundled pack is used only if
                    // its id equals the name and it has icons; if not, the result is null.
                    cached?.icons?.takeIf { it.isNotEmpty() }
                        ?: repository.bundledPack.value
                            ?.takeIf { it.id == name }
                            ?.icons
                            ?.takeIf { it.isNotEmpty() }
                }
            }

            6 -> {
                val tracker = captured as EventTracker
                val info = value as ForceUpdateInfo
                tracker.track(
                    "force_update_shown",
                    mapOf("reason" to info.reason, "latest_version" to info.latestVersion),
                )
                Unit
            }

            7 -> {
                val tracker = captured as EventTracker
                tracker.track(
                    "store_review_ask_shown",
                    mapOf("surface" to "contact_us", "channel" to (value as PrefsStore).contactChannel()),
                )
                Unit
            }

            8 -> {
                val context = value as Context
                // Returns a Result holding either the user agent or the thrown failure, not a bare
                // string.
                runCatching { WebSettings.getDefaultUserAgent(context) }
            }

            9 -> {
                val tracker = captured as EventTracker
                tracker.track("cinema_mode_pin_steps_shown", mapOf("oem" to (value as OemBrand).name))
                Unit
            }

            else -> {
                // refreshPairings runs only when claim succeeds for this device's key.
                if (OneShotKeys.claim("tvpairs:" + (captured as PrefsStore).deviceId)) {
                    (value as TvPairingManager).refreshPairings()
                }
                Unit
            }
        }
    }
}
