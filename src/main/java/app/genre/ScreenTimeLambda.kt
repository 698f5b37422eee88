/*
 * Packs eight separate UI callbacks into one Function0 class that picks its behaviour from an
 * integer branch. Each public constructor fixes the branch number and stores its arguments in
 * eight untyped slots. invoke then casts those slots back to the types that branch expects, so the
 * slot order in a constructor and in its matching case must stay in step. The callbacks update
 * MutableState flags, write preferences, report events, and launch coroutines that do the server
 * work, and every one of them returns Unit.
 */
package app.genre

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.action.UserActionCoroutine
import app.cast2.CastSessionManager2
import app.common.ResultCallback
import app.data.ApiClient
import app.data.AppSettings
import app.data.CampaignEntry
import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.ScreenTimeSchedule
import app.data.Video
import app.home.CampaignExhaustedTask
import app.home.handlePermissionRequest
import app.schedule.applyScheduleEdits
import app.settings.account.ChannelVideoLoadLambda
import app.tasks.VideoRestrictionTask
import com.synerel.bombom.GartaniaApplication
import app.ui.dispatch.k
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusManager as i_2
import w0.a1_2
import w0.b1_2
import w0.g
import java.time.LocalDate
import kotlin.jvm.functions.Function0

/**
 * Slot names only loosely match their contents. For example, context holds a Video in branch 0 and
 * an EventTracker in branch 7, so read the matching constructor before editing a case.
 */
class ScreenTimeLambda private constructor(
    private val branch: Int,
    private val callback: Any?,
    private val visibleState: Any?,
    private val pendingState: Any?,
    private val navigator: Any?,
    private val scope: Any?,
    private val context: Any?,
    private val store: Any?,
) : Function0<Any?> {

    /**
     * Builds branch 3, which hands every argument straight to handlePermissionRequest. activity
     * goes into the callback slot and tracker into the navigator slot.
     */
    constructor(
        context: Context,
        activity: k,
        tracker: EventTracker,
        scope: CoroutineScope,
        visibleState: MutableState<Boolean>,
        application: GartaniaApplication,
        pendingState: MutableState<Boolean>,
    ) : this(3, activity, visibleState, pendingState, tracker, scope, context, application)

    /**
     * Runs the stored branch. A slot whose runtime class differs from the cast used in that case
     * fails with ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? {
        val unit = Unit

        when (branch) {

            // Applies the restriction chosen for the pending video and syncs it with the server.
            0 -> {
                val video = context as Video
                val feedRepository = callback as HomeFeedRepository
                val coroutineScope = scope as CoroutineScope
                val apiClient = navigator as ApiClient
                val settings = store as AppSettings
                val pendingVideo = pendingState as MutableState<Video?>
                // The restriction flag is read when the callback fires, so the value applied is
                // whatever the toggle holds at that moment.
                val restricted = (visibleState as MutableState<Boolean>).value
                val videoId = video.id
                // A video without an id is neither updated in the repository nor synced to the
                // server, but the pending video is still cleared below.
                if (videoId != null) {
                    // The repository update runs synchronously before the coroutine for the server
                    // request is launched.
                    feedRepository.setRestricted(video, restricted, emptyList(), ResultCallback(7))
                    coroutineScope.launch(block = VideoRestrictionTask(apiClient, settings, videoId, restricted, null, 1))
                }
                pendingVideo.value = null
                return unit
            }

            // Sets the loading flag and closes the dialog before launching. The same loading,
            // dialog and result states are passed to UserActionCoroutine together with onDone.
            1 -> {
                val coroutineScope = scope as CoroutineScope
                val dialogVisible = pendingState as MutableState<Boolean>
                val settings = store as AppSettings
                val onDone = context as Function0<Unit>
                val apiClient = navigator as ApiClient
                val resultState = callback as MutableState<Boolean>
                val loading = visibleState as MutableState<Boolean>
                loading.value = true
                dialogVisible.value = false
                coroutineScope.launch(
                    block = UserActionCoroutine(settings, onDone, apiClient, loading, dialogVisible, resultState, null),
                )
                return unit
            }

            // Follows the same loading-and-dismiss pattern as branch 1, but launches
            // ChannelVideoLoadLambda, which receives two result states instead of a completion
            // callback.
            2 -> {
                val coroutineScope = scope as CoroutineScope
                val dialogVisible = pendingState as MutableState<Boolean>
                val settings = store as AppSettings
                val apiClient = navigator as ApiClient
                val firstResultState = context as MutableState<Boolean>
                val secondResultState = callback as MutableState<Boolean>
                val loading = visibleState as MutableState<Boolean>
                loading.value = true
                dialogVisible.value = false
                coroutineScope.launch(
                    block = ChannelVideoLoadLambda(
                        settings,
                        apiClient,
                        loading,
                        dialogVisible,
                        firstResultState,
                        secondResultState,
                        null,
                        8,
                    ),
                )
                return unit
            }

            3 -> {
                // The argument order mirrors the constructor that builds branch 3, so the slots
                // are unpacked exactly as they were stored.
                handlePermissionRequest(
                    context as Context,
                    callback as k,
                    navigator as EventTracker,
                    scope as CoroutineScope,
                    visibleState as MutableState<Boolean>,
                    store as GartaniaApplication,
                    pendingState as MutableState<Boolean>,
                )
                return unit
            }

            // "Later" on the campaign popup: counts the dismissal and snoozes the entry.
            4 -> {
                val settings = store as AppSettings
                val entry = context as CampaignEntry
                val tracker = pendingState as EventTracker
                val coroutineScope = scope as CoroutineScope
                val apiClient = navigator as ApiClient
                val campaignId = callback as String
                val entryId = entry.id
                // The count and snooze time are written in one editor; apply updates memory at
                // once and writes to disk in the background. Keys are suffixed with the entry id,
                // so each entry keeps its own count.
                val laterCount = settings.campaignLaterCount(entryId) + 1
                settings.prefs.edit().putInt("campaign_later_" + entryId, laterCount)
                    // snoozed for one week
                    .putLong("campaign_snooze_" + entryId, System.currentTimeMillis() + 604800000L).apply()
                // The entry counts as exhausted once the count reaches 3. A stored 0 becomes 1 and
                // only snoozes, while a stored 2 becomes 3 and also triggers the server task
                // below.
                val exhausted = laterCount >= 3
                tracker.track(
                    "campaign_popup_dismissed",
                    mapOf(
                        "entry_id" to entry.id,
                        "later_count" to settings.campaignLaterCount(entry.id).toString(),
                        "exhausted" to exhausted.toString(),
                    ),
                )
                (visibleState as MutableState<CampaignEntry?>).value = null
                // The popup is hidden before this check, so it closes whether or not the campaign
                // is reported as exhausted.
                if (exhausted) {
                    coroutineScope.launch(block = CampaignExhaustedTask(apiClient, settings, campaignId, null, 1))
                }
                return unit
            }

            // Confirms the date override picked in the screen time schedule sheet.
            5 -> {
                val focusManager = context as i_2
                val onScheduleChange = callback as Function1<ScreenTimeSchedule, Unit>
                val schedule = scope as ScreenTimeSchedule
                val onEdit = navigator as Function2<String, Int, Unit>?
                val selectedDay = store as a1_2
                val dialogVisible = pendingState as MutableState<Boolean>
                // Focus is cleared before the schedule is changed and the dialog closes.
                focusManager.clearFocus()
                // LocalDate.toString() gives the ISO-8601 year-month-day form, which is the string
                // stored as the override.
                val date = (visibleState as MutableState<LocalDate>).value.toString()
                // withDateOverride builds the new schedule for onScheduleChange. The same
                // selectedDay.g() value is then reported to onEdit under the label dateOverride,
                // and that call is skipped when onEdit is null.
                onScheduleChange.invoke(schedule.withDateOverride(selectedDay.g(), date))
                onEdit?.invoke("dateOverride", selectedDay.g())
                // The dialog closes only after both callbacks have run.
                dialogVisible.value = false
                return unit
            }

            6 -> {
                // applyScheduleEdits reports whether anything changed. The sheet closes either
                // way, and savedState is only ever set to true here, never reset.
                val changed = applyScheduleEdits(
                    visibleState as MutableState<Boolean>,
                    pendingState as MutableState<Boolean>,
                    context as MutableState<Boolean>,
                    callback as MutableState<Boolean>,
                    scope as b1_2,
                )
                (navigator as MutableState<Boolean>).value = false
                if (changed) {
                    (store as MutableState<Boolean>).value = true
                }
                return unit
            }

            // Wind-down goodbye acknowledged: stays locked in strict mode, otherwise resumes playback sound.
            else -> {
                val settings = store as AppSettings
                val tracker = context as EventTracker
                val castManager = callback as CastSessionManager2
                val webViews = scope as Array<WebView?>
                val overlayVisible = pendingState as MutableState<Boolean>
                val currentPage = navigator as a1_2
                val prefs = settings.prefs
                // The acknowledgement is stored first, before tracking and before choosing between
                // locking and resuming.
                prefs.edit().putBoolean(settings.windDownAcknowledgedKey(), true).apply()
                // limitMinutes is derived from the saved schedule. strict is read from the
                // screen_time_strict preference and defaults to false.
                tracker.track(
                    "wind_down_goodbye_acknowledged",
                    mapOf(
                        "limitMinutes" to ScreenTimeSchedule.limitMinutes(settings.screenTimeSchedule()).toString(),
                        "strict" to prefs.getBoolean("screen_time_strict", false).toString(),
                    ),
                )
                // In strict mode only lockedState is set to true and the overlay stays visible.
                // The non-strict path hides the overlay and leaves lockedState untouched.
                if (prefs.getBoolean("screen_time_strict", false)) {
                    (visibleState as MutableState<Boolean>).value = true
                } else {
                    overlayVisible.value = false
                    // Unmuting is skipped while a cast connection is active, so local playback
                    // stays muted when casting.
                    if (!(castManager.connection.isConnected.value as Boolean)) {
                        // The WebView is picked from the array at index currentPage.g(); a null
                        // entry is skipped through the safe call.
                        val view = webViews[currentPage.g()]
                        // The script calls unMute only when window.youtubePlayer and its unMute
                        // method both exist.
                        view?.evaluateJavascript(
                            "if (window.youtubePlayer && youtubePlayer.unMute) youtubePlayer.unMute();",
                            null,
                        )
                    }
                }
                return unit
            }
        }
    }

    /**
     * Builds branch 1. The result state goes into the callback slot, loading into visibleState,
     * the dialog flag into pendingState and onDone into context.
     */
    constructor(
        scope: CoroutineScope,
        settings: AppSettings,
        apiClient: ApiClient,
        onDone: Function0<Unit>,
        loading: MutableState<Boolean>,
        dialogVisible: MutableState<Boolean>,
        resultState: MutableState<Boolean>,
    ) : this(1, resultState, loading, dialogVisible, apiClient, scope, onDone, settings)

    /**
     * Builds branch 2. firstResultState is kept in the context slot and secondResultState in the
     * callback slot, matching how case 2 reads them.
     */
    constructor(
        scope: CoroutineScope,
        settings: AppSettings,
        apiClient: ApiClient,
        loading: MutableState<Boolean>,
        dialogVisible: MutableState<Boolean>,
        firstResultState: MutableState<Boolean>,
        secondResultState: MutableState<Boolean>,
    ) : this(2, secondResultState, loading, dialogVisible, apiClient, scope, firstResultState, settings)

    /**
     * Builds branch 5. overrideDate is stored in visibleState and selectedDay in store, where case
     * 5 reads the date value and selectedDay.g().
     */
    constructor(
        focusManager: i_2,
        onScheduleChange: Function1<ScreenTimeSchedule, Unit>,
        schedule: ScreenTimeSchedule,
        onEdit: Function2<String, Int, Unit>?,
        overrideDate: MutableState<LocalDate>,
        selectedDay: a1_2,
        dialogVisible: MutableState<Boolean>,
    ) : this(5, onScheduleChange, overrideDate, dialogVisible, onEdit, schedule, focusManager, selectedDay)

    /**
     * Builds branch 7, which invoke reaches through its else case because no other case uses that
     * number.
     */
    constructor(
        settings: AppSettings,
        tracker: EventTracker,
        castManager: CastSessionManager2,
        webViews: Array<WebView?>,
        lockedState: MutableState<Boolean>,
        overlayVisible: MutableState<Boolean>,
        currentPage: a1_2,
    ) : this(7, castManager, lockedState, overlayVisible, currentPage, webViews, tracker, settings)

    /**
     * Builds branch 4. The campaign id occupies the callback slot, the shown entry the
     * visibleState slot and the tracker the pendingState slot.
     */
    constructor(
        settings: AppSettings,
        entry: CampaignEntry,
        tracker: EventTracker,
        scope: CoroutineScope,
        shownEntry: MutableState<CampaignEntry?>,
        apiClient: ApiClient,
        campaignId: String,
    ) : this(4, campaignId, shownEntry, tracker, apiClient, scope, entry, settings)

    /**
     * Builds branch 0. restrictedState is read only when the callback runs, and pendingVideo is
     * the state cleared afterwards.
     */
    constructor(
        video: Video,
        restrictedState: MutableState<Boolean>,
        feedRepository: HomeFeedRepository,
        scope: CoroutineScope,
        apiClient: ApiClient,
        settings: AppSettings,
        pendingVideo: MutableState<Video?>,
    ) : this(0, feedRepository, restrictedState, pendingVideo, apiClient, scope, video, settings)

    /**
     * Builds branch 6. The states are stored out of order (fourthState in callback, sheetVisible
     * in navigator, thirdState in context), and case 6 passes them back to applyScheduleEdits as
     * first, second, third, fourth.
     */
    constructor(
        firstState: MutableState<Boolean>,
        secondState: MutableState<Boolean>,
        thirdState: MutableState<Boolean>,
        fourthState: MutableState<Boolean>,
        timeState: b1_2,
        sheetVisible: MutableState<Boolean>,
        savedState: MutableState<Boolean>,
    ) : this(6, fourthState, firstState, secondState, sheetVisible, timeState, thirdState, savedState)
}
