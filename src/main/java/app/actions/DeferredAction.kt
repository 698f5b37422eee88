/*
 * Packs four untyped values and an integer id into a no-argument callback, so many call sites can
 * share one class. When the callback runs, it casts the four values to the types that the chosen
 * branch expects and runs that branch's steps. The branches update shared ad or cinema state,
 * record analytics events, write Compose state holders, or open links and settings. Callers must
 * pass the values in the order and types their id expects; a mismatch throws ClassCastException
 * when the callback runs, not when it is built.
 */
package app.actions

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import androidx.compose.ui.platform.SoftwareKeyboardController as p1_2
import androidx.compose.ui.platform.SoftwareKeyboardController as u2_2
import java.time.LocalDate
import androidx.compose.ui.focus.FocusRequester as o_2
import app.data.EventTracker
import app.data.ForceUpdateInfo
import app.data.PrefsStore
import app.data.ProfileModel
import app.data.ScreenTimeSchedule
import app.data.StatusReport
import app.data.Video
import w0.a1_2
import w0.v0_2
import androidx.compose.ui.text.input.TextFieldValue as x_2
import w0.h
import app.ui2.openUrl
import app.device.Util
import app.player.AdConfig
import app.player.AdState
import app.player.CinemaQueue
import app.player.IdSet
import app.player.OemBrand
import app.player.PlaybackOrigin

// One callback class shared by several call sites; [id] selects the behaviour.
class DeferredAction(
    @JvmField val value1: Any?,
    @JvmField val value2: Any?,
    @JvmField val value3: Any?,
    @JvmField val value4: Any?,
    @JvmField val id: Int
) : Function0<Unit> {
    /**
     * Casting the values to generic types such as List, function types and v0_2 cannot be checked
     * at runtime, so these warnings are suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Ids 0 to 11 each have a branch. Every other id, including negative ones, falls into the
        // else branch.
        when (id) {
            // Every AdConfig field is assigned, and token and retryCount are reset, before
            // AdState.refresh is called, so no values from the previous video remain when refresh
            // runs.
            0 -> {
                // The element type is not checked here; the list is handed over as is.
                val adSlots = value1 as List<Nothing>
                val video = value2 as Video
                val config = value3 as IdSet
                val origin = value4 as PlaybackOrigin
                AdConfig.adSlots = adSlots
                AdConfig.videoId = video.id
                AdConfig.adUrl = video.clusterLabel
                AdConfig.config = config
                AdConfig.state = origin
                AdConfig.token = null
                AdConfig.retryCount = 0
                AdState.refresh()
            }
            // Records the event first, then opens the contact link.
            1 -> {
                val context = value1 as Context
                val prefs = value2 as PrefsStore
                val tracker = value3 as EventTracker
                val updateInfo = value4 as ForceUpdateInfo
                tracker.track(
                    "force_update_support",
                    mapOf(
                        Pair("reason", updateInfo.reason),
                        Pair("latest_version", updateInfo.latestVersion)
                    )
                )
                // A stored value that is blank, such as "  ", becomes null here, so the fallback
                // link is used just as if the key were missing.
                val configured = prefs.sharedPreferences.getString("contact_whatsapp_url", null)
                    ?.takeUnless { it.isBlank() }
                openUrl(
                    context,
                    configured ?: "https://wa.me/15555550100",
                    null
                )
            }
            2 -> {
                val storedInstallId = value1 as String?
                val reportedInstallId = value2 as String?
                val defaults = value3 as ProfileModel
                val markSynced = value4 as (String?) -> Unit
                // Passes null only when there is a stored id and the reported id matches the
                // default one. For example, if the stored id is null, the default installId is
                // passed whatever the reported id is.
                if (storedInstallId != null && reportedInstallId == defaults.installId) {
                    markSynced.invoke(null)
                } else {
                    markSynced.invoke(defaults.installId)
                }
            }
            3 -> {
                val context = value1 as Context
                val video = value2 as Video
                val surface = value3 as String
                val onResult = value4 as Function0<Unit>
                // When the video has no id, nothing is copied or tracked, but onResult is still
                // invoked below.
                val id = video.id
                if (id != null) {
                    val link = "https://www.youtube.com/watch?v=$id"
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    // A video with no title gets an empty clip label.
                    clipboard.setPrimaryClip(ClipData.newPlainText(video.title ?: "", link))
                    (context.applicationContext as? GartaniaApplication)?.analytics?.track(
                        "video_shared",
                        mapOf(
                            Pair("videoId", id),
                            Pair("method", "copy_link"),
                            Pair("surface", surface)
                        )
                    )
                    // Android 13 (API 33) and later show their own confirmation when the clipboard
                    // changes, so the toast is shown only on API 32 and below.
                    if (Build.VERSION.SDK_INT <= 32) {
                        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show()
                    }
                }
                onResult.invoke()
            }
            4 -> {
                val tracker = value1 as EventTracker
                val entryId = value2 as String
                val onLeaders = value3 as Function0<Unit>
                val pointer = value4 as v0_2<Any?>
                // The tap is tracked, then the pointer is cleared, then onLeaders runs.
                tracker.track("campaign_pointer_tapped", mapOf(Pair("entry_id", entryId)))
                pointer.value = null
                onLeaders()
            }
            5 -> {
                val tracker = value1 as EventTracker
                val entryId = value2 as String
                val dismissed = value3 as v0_2<Boolean>
                val pointer = value4 as v0_2<Any?>
                // Unlike the tap branch, this branch sets the dismissed flag and does not
                // navigate.
                tracker.track("campaign_pointer_dismissed", mapOf(Pair("entry_id", entryId)))
                dismissed.value = true
                pointer.value = null
            }
            6 -> {
                val onAccept = value1 as Function0<Unit>
                val locked = value2 as v0_2<Boolean>
                val refreshing = value3 as v0_2<Boolean>
                val offerExitWarning = value4 as v0_2<Boolean>
                // The lock is released in both cases. While a refresh is running, the exit warning
                // is shown instead of calling onAccept.
                locked.value = false
                if (refreshing.value) {
                    offerExitWarning.value = true
                } else {
                    onAccept()
                }
            }
            7 -> {
                val tracker = value1 as EventTracker
                val onGrant = value2 as Function0<Unit>
                val dialogState = value3 as v0_2<Boolean>
                val continueToAccountSwitch = value4 as v0_2<Boolean>
                // Both dialog flags are cleared before the event is tracked and onGrant runs.
                dialogState.value = false
                continueToAccountSwitch.value = false
                tracker.track("founding_link_prompt_accepted")
                onGrant()
            }
            8 -> {
                val onSubmit = value1 as (Int) -> Unit
                val focusRequester = value2 as o_2
                val keyboardController = value3 as u2_2?
                val editorState = value4 as v0_2<x_2>
                // Clears the field, then submits 0. It requests focus before showing the keyboard;
                // when the controller is null, the show step is skipped.
                editorState.value = x_2("")
                onSubmit.invoke(0)
                focusRequester.requestFocus()
                (keyboardController as p1_2?)?.show()
            }
            9 -> {
                val s = value1 as ScreenTimeSchedule
                val date = value2 as v0_2<LocalDate?>
                val minutes = value3 as a1_2
                val show = value4 as v0_2<Boolean>
                date.value = LocalDate.now()
                // The value passed here is never below 15. For example, everydayMinutes of 10
                // becomes 15, while 45 stays 45.
                minutes.h(s.everydayMinutes.coerceAtLeast(15))
                show.value = true
            }
            10 -> {
                val store = value1 as PrefsStore
                val storeTracker = value2 as EventTracker
                val ctx = value3 as Context
                val defaultUrl = value4 as String
                // 31536000000 ms is 365 days, so the snooze ends one year from now.
                store.extendStoreReviewSnooze(
                    System.currentTimeMillis() + 31536000000L
                )
                store.reviewPromptSnoozedUntil = StatusReport.daysFromNow(30)
                storeTracker.track(
                    "store_review_ask_tapped",
                    mapOf(
                        Pair("surface", "contact_us"),
                        Pair("channel", store.getStoreReviewChannel())
                    )
                )
                // The stored web URL may be null. openUrl receives it together with defaultUrl.
                openUrl(
                    ctx,
                    defaultUrl,
                    store.sharedPreferences.getString("store_review_web_url", null)
                )
            }
            11 -> {
                val prefs = value1 as PrefsStore
                val sharedPrefs = prefs.sharedPreferences
                val tracker = value2 as EventTracker
                val act = value3 as Activity?
                val confirm = value4 as v0_2<Boolean>
                // The confirmation is closed whether or not cinema mode is locked. When it is not
                // locked, nothing else happens.
                confirm.value = false
                if (prefs.isCinemaLocked()) {
                    // The screen counts as pinned only when there is an activity and its lock-task
                    // state is not NONE. A missing ActivityManager counts as not pinned.
                    val pinned = act != null &&
                        (act.getSystemService("activity") as? ActivityManager)
                            ?.let { am ->
                                am.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
                            } == true
                    if (pinned) {
                        // runCatching swallows any exception thrown by stopLockTask, so the unlock
                        // steps below still run.
                        runCatching { act?.stopLockTask() }
                    }
                    // Integer division drops partial seconds. For example, locked at 1,000,000 ms
                    // and now 1,090,500 ms gives 90. The value is clamped at 0 when the clock is
                    // earlier than the stored time.
                    val seconds = (
                        (System.currentTimeMillis() - sharedPrefs.getLong("cinema_locked_at", 0L)) / 1000L
                        ).coerceAtLeast(0L)
                    // The lock flag, the auto flag, the stored queue and the in-memory queue are
                    // all cleared before the unlock event is tracked.
                    prefs.setCinemaLocked(false)
                    sharedPrefs.edit().putBoolean("cinema_lock_auto", false).apply()
                    sharedPrefs.edit().putString("cinema_queue", null).apply()
                    CinemaQueue.queuedVideoIds = emptySet()
                    tracker.track(
                        "cinema_mode_unlocked",
                        mapOf(
                            Pair("reason", "parent"),
                            Pair("lockedSeconds", seconds.toString()),
                            Pair("pinned", pinned.toString()),
                            Pair("shieldTouches", CinemaQueue.queueSize.toString())
                        )
                    )
                }
            }
            else -> {
                // Handles every id not matched above.
                val tracker = value1 as EventTracker
                val brand = value2 as OemBrand
                val ctx = value3 as Context
                val degraded = value4 as v0_2<Boolean>
                // The degraded flag is cleared and the event is tracked before the security
                // settings screen is opened.
                degraded.value = false
                tracker.track(
                    "cinema_mode_pin_steps_settings",
                    mapOf(Pair("oem", brand.oemName))
                )
                Util.openSecuritySettings(ctx)
            }
        }
    }
}
