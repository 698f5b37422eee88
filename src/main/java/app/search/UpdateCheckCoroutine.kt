/*
 * Runs the app's update check by posting the install id and process name. On success, it stores
 * the response's update info, force-update flag, links and review fields in prefs. It then derives
 * updateState from the stored latest version, so a version saved earlier can still give
 * UPDATE_AVAILABLE when the request fails. checkForAppUpdate builds the class from the
 * application's members and calls checkForUpdate.
 */
package app.search

import com.synerel.bombom.GartaniaApplication
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.HomeFeedRepository
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ReviewNudgeRules
import app.data.UpdateState

private class UpdateCheckCoroutine(
    private val dataState: MutableState<List<MonitoredProfile>?>,
    private val updateState: MutableState<UpdateState>,
    private val dataLoader: HomeFeedRepository,
    private val analytics: EventTracker,
    private val api: ApiClient,
    private val app: GartaniaApplication,
    private val prefs: PrefsStore
) {
    /**
     * Calls nudge only once data is loaded. While dataState is null, it refreshes the feed
     * instead.
     */
    suspend fun refreshFromHome(nudge: suspend () -> Unit) {
        if (dataState.value != null) {
            nudge()
        } else {
            dataLoader.refreshFeed(analytics)
        }
    }

    // Returns whether the config request succeeded.
    suspend fun checkForUpdate(): Boolean {
        val current = app.installId
        // runCatching turns a thrown failure into a Result, so updateState is still set below.
        val nudgeResult = runCatching { api.postForm(current, app.processName) }
        if (nudgeResult.isSuccess) {
            val response = nudgeResult.getOrThrow()
            prefs.setUpdateInfo(response.androidUpdate, response.updateNudgePacing); prefs.setForceUpdate(response.forceUpdate, api.urlFailover.getCurrentBaseUrl())
            prefs.setInstagramHandles(response.instagram)
            prefs.setShareLinks(response.shareLinks)
            prefs.setContactInfo(response.contactWhatsAppUrl, response.contactEmail)
            val review = response.androidReview
            // When androidReview is missing, null is written for all four review keys.
            prefs.prefs.edit()
                .putString("store_review_url", review?.url)
                .putString("store_review_web_url", review?.webUrl)
                .putString("store_review_channel", review?.channel)
                .putString("store_review_store_name", review?.storeName)
                .apply()
        }
        val latestVersion = prefs.getLatestKnownAppVersion()
        val currentVersion = "1.0.43".trim()
        val latest = latestVersion?.trim().orEmpty()
        // The order of these cases matters: a newer known version wins over a failed request. With
        // no stored latest version and a failed request, the result is UNKNOWN; with no stored
        // latest version and a successful request, it is UP_TO_DATE.
        updateState.value = when {
            currentVersion.isEmpty() -> UpdateState.UNKNOWN
            latest.isNotEmpty() && ReviewNudgeRules.isNewerVersion(
                latest,
                currentVersion
            ) -> UpdateState.UPDATE_AVAILABLE

            nudgeResult.isFailure -> UpdateState.UNKNOWN
            else -> UpdateState.UP_TO_DATE
        }
        return nudgeResult.isSuccess
    }
}

/**
 * The app's update check (`api/app-version`), run as a set-up app starts: stores what the backend says (the latest
 * version, a force update, the nudge's pacing, the store-review and contact links) and sets [updateState]; true when
 * the request succeeded.
 */
internal suspend fun checkForAppUpdate(app: GartaniaApplication, updateState: MutableState<UpdateState>): Boolean =
    UpdateCheckCoroutine(app.content.monitorState, updateState, app.content, app.analytics, app.api, app, app.state).checkForUpdate()
