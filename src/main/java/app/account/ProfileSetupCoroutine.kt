/*
 * Runs three suspend account tasks: confirming a password reset, loading startup data for the
 * profile screen, and deleting a profile. Results go into Compose state holders, some passed to
 * the constructor and some to each method. Network calls run on Dispatchers.IO inside runCatching,
 * so a failed request takes the failure branch or is ignored rather than throwing. After a
 * successful delete, the deleted profile's local data is cleared and another profile may become
 * the active one.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.EntitlementRepository
import app.data.EventTracker
import app.data.NotificationItemModel
import app.data.PasswordResetConfirmRequest
import app.data.ProfileModel
import app.data.ReviewNudgeRules
import app.data.ScreenTimeSchedule
import app.data.fetchNotifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDate

class ProfileSetupCoroutine(
    private val api: ApiClient,
    private val repository: AppSettings,
    private val analytics: EventTracker,
    private val avatarState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val flagState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
) {
    suspend fun confirmPasswordReset(authLink: AuthDeepLink) {
        runCatching {
            // The new password is read from avatarState; if that holds null, the cast throws, and
            // runCatching reports the error through resultState.
            val request = PasswordResetConfirmRequest(
                token = authLink.token,
                newPassword = avatarState.value as String,
                installId = repository.activeProfileId,
            )
            val requestJson = api.json.encodeToString(PasswordResetConfirmRequest.serializer(), request)
            withContext(Dispatchers.IO) { api.confirmPasswordReset(requestJson) }
        }.onSuccess { response ->
            AccountHelper.applyAuthResponse(
                repository = repository,
                analytics = analytics,
                scope = scope,
                context = context,
                api = api,
                response = response,
            )
            // On success, the auth response is applied through AccountHelper and then loadingState
            // is set to true.
            loadingState.value = true
        }.onFailure { throwable ->
            resultState.value = throwable.message
        }
        // Runs after either outcome, so flagState is cleared whether the reset succeeded or
        // failed.
        flagState.value = false
    }

    suspend fun loadProfiles(
        scheduleState: MutableState<ScreenTimeSchedule>,
        languagesState: MutableState<List<String>>,
        unreadCountState: MutableIntState,
        pendingNotificationState: MutableState<Pair<String, NotificationItemModel>?>,
        linkDialogOpenState: MutableState<Boolean>,
        linkPromptState: MutableState<Boolean>,
        linkPromptVisibleState: MutableState<Boolean>,
    ) {
        val sharedPrefs = repository.prefs
        val localDate = LocalDate.now()
        val schedule = repository.screenTimeSchedule
        // LocalDate.toString gives ISO year-month-day text, so comparing strings orders days by
        // date when the override keys use the same form. A key equal to today is kept.
        val todayIso = localDate.toString()
        val rawOverrides = schedule.dateOverrides
        // Drops overrides for days that already passed.
        val prunedOverrides = buildMap {
            rawOverrides.forEach { (dateKey, code) ->
                if (dateKey >= todayIso) {
                    put(dateKey, code)
                }
            }
        }
        // Pruning can only remove entries, so an unchanged size means nothing was dropped and the
        // original schedule is reused.
        val normalizedSchedule = if (prunedOverrides.size == rawOverrides.size) {
            schedule
        } else {
            schedule.copy(dateOverrides = prunedOverrides)
        }
        // Writes to the repository only when an override was pruned, which avoids a store on every
        // load.
        if (normalizedSchedule != schedule) {
            repository.screenTimeSchedule = normalizedSchedule
        }
        // Reads back from the repository, so the UI shows the stored schedule.
        scheduleState.value = repository.screenTimeSchedule

        // A failed language fetch is ignored, and languagesState keeps its previous value.
        runCatching {
            withContext(Dispatchers.IO) { api.fetchCatalogLanguages() }
        }.onSuccess { payload ->
            languagesState.value = payload.languages
            repository.catalogLanguages = payload.languages
        }

        // A failed notification fetch is likewise ignored, leaving the unread count and the
        // pending item unchanged.
        runCatching {
            withContext(Dispatchers.IO) {
                api.fetchNotifications(repository.deviceId)
            }
        }.onSuccess { notificationsResponse ->
            unreadCountState.intValue = notificationsResponse.totalUnread
            // First group holding an item that is not dismissed, has a target and may be shown.
            pendingNotificationState.value = notificationsResponse.groups.firstNotNullOfOrNull { group ->
                group.items.firstOrNull { item ->
                    !item.read &&
                        (item.effectiveCtaUrl != null || item.ctaRoute == "support") &&
                        repository.isNew(item.id)
                }?.let { item -> group.key to item }
            }
        }

        // The tier refresh depends on whether an access token exists. It and the entitlement fetch
        // finish before foundingStatus is checked below.
        if (repository.hasAccessToken) {
            ReviewNudgeRules.refreshFoundingTier(api, repository)
        } else {
            ReviewNudgeRules.refreshGuestTier(api, repository)
        }
        EntitlementRepository.fetchEntitlement(api, repository)

        if (repository.foundingStatus == "founding") {
            // The prompt shows at most once per stored preference. The seen flag is written before
            // the state is raised, and while the link dialog is open the flag stays unset, so a
            // later load can show the prompt.
            if (!linkDialogOpenState.value && !sharedPrefs.getBoolean("founding_link_prompt_seen", false)) {
                sharedPrefs.edit().putBoolean("founding_link_prompt_seen", true).apply()
                linkPromptState.value = true
                linkPromptVisibleState.value = true
                analytics.track("founding_link_prompt_shown")
            }
        }
    }

    suspend fun deleteProfile(
        serverProfileId: String,
        profiles: List<ProfileModel>,
        profileId: String,
        onDeleted: () -> Unit,
    ) {
        runCatching {
            withContext(Dispatchers.IO) {
                api.deleteProfile(serverProfileId)
            }
        }.onSuccess {
            analytics.track(
                eventName = "profile_deleted",
                payload = mapOf("profileCount" to profiles.size.toString()),
            )
            // The avatar file name is taken from avatarState. Deleting the file is wrapped in
            // runCatching, so a file error does not stop the cleanup that follows.
            avatarState.value?.let { cachedValue ->
                runCatching {
                    val cacheDir = File(context.filesDir, "profile_avatars").apply { mkdirs() }
                    File(cacheDir, cachedValue).delete()
                }
            }
            // Clears the custom avatar and the default-birthdate flag stored under the deleted
            // profileId.
            repository.setCustomAvatar(profileId, null)
            repository.setDobIsDefault(profileId, false)

            // If the deleted profile was active, the first entry of profiles becomes active. With
            // an empty list, the active profile is left unchanged.
            if (profileId == repository.activeProfileId) {
                val nextProfile = profiles.firstOrNull()
                if (nextProfile != null) {
                    repository.setActiveProfile(
                        profile = nextProfile,
                        accountProfileUuid = 0,
                    )
                }
            }
            onDeleted()
        }.onFailure {
            // On failure only loadingState is set, and onDeleted is not called.
            loadingState.value = true
        }
    }
}
