/*
 * Fetches the account's profiles from the server, retrying once with a refreshed token when the
 * access token is rejected, then copies them into the local profile store within a limit of six
 * profiles. refreshAccessToken feeds the server list to recoverProfiles. That method compares the
 * list with the local profiles through ProfileMerge and decides whether a local-only placeholder
 * is replaced or kept. It then posts creation requests and records flags and an analytics event.
 * Early returns before the merge leave the "account_profiles_recovered" flag unset, so recovery
 * can run again later.
 */
package app.data

import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Account-level recovery paths: fetching the server's profiles (refreshing the
// access token when it is rejected) and restoring those profiles locally.
object AccountRecovery {

    /**
     * Returns null when no access token is stored, when the first fetch fails with anything but a
     * 401, when no refresh token exists, or when the refresh call fails. A 401 from the refresh
     * also logs the account out.
     */
    suspend fun refreshAccessToken(apiClient: ApiClient, prefs: AppSettings): List<ProfileModel>? {
        val token = prefs.accessToken ?: return null
        runCatching { withContext(Dispatchers.IO) { apiClient.getSelfProfiles(token) } }
            .onSuccess { return it.profiles }
            .onFailure {
                // Only a rejected token (401) warrants a refresh; any other
                // failure gives up for now.
                if (it !is ApiException || it.code != 401) return null
            }
        // Reached only after a 401 on the first fetch, since both onSuccess and onFailure return
        // from the function in every other case.
        val refreshToken = prefs.prefs.getString("refresh_token", null) ?: return null
        val auth = runCatching {
            withContext(Dispatchers.IO) {
                apiClient.refreshAuth(AuthRefreshRequest(refreshToken, prefs.deviceId))
            }
        }.getOrElse { failure ->
            if (failure is ApiException && failure.code == 401) prefs.logOutAccount()
            return null
        }
        // The new token pair is saved before the retry, so it persists even if the second fetch
        // fails and this method returns null.
        prefs.prefs.edit().putString("access_token", auth.accessToken).apply()
        prefs.prefs.edit().putString("refresh_token", auth.refreshToken).apply()
        return runCatching {
            withContext(Dispatchers.IO) { apiClient.getSelfProfiles(auth.accessToken) }
        }.getOrNull()?.profiles
    }

    suspend fun recoverProfiles(apiClient: ApiClient, prefs: AppSettings, tracker: EventTracker) {
        val serverProfiles = refreshAccessToken(apiClient, prefs) ?: return
        val installId = prefs.deviceId
        val activeInstallId = prefs.activeProfileId
        val localProfiles = runCatching { apiClient.getProfiles(installId).profiles }.getOrNull() ?: return

        val localOnlyPlaceholder = ProfileMerge.needsRecovery(installId, activeInstallId, localProfiles, serverProfiles)
        val placeholderHasPendingItems: Boolean? = if (localOnlyPlaceholder) {
            runCatching { apiClient.hasPendingItems(activeInstallId) }.getOrNull()
        } else null
        val recovered = ProfileMerge.mergeProfiles(installId, localProfiles, serverProfiles)
        val shouldReplacePlaceholder = placeholderHasPendingItems == false && localOnlyPlaceholder

        val candidates: List<ProfileModel>
        val ordinals: List<Int>
        val replaceLocalPlaceholder: Boolean
        val placeholderMetadataProfileId: String?
        val insertPlaceholderIfNoRemote: Boolean

        if (shouldReplacePlaceholder) {
            // When replacing, the server profiles start numbering afresh. For example, three
            // candidates get ordinals 1, 2 and 3.
            candidates = recovered.take(6)
            ordinals = candidates.indices.map { it + 1 }
            replaceLocalPlaceholder = true
            placeholderMetadataProfileId = localProfiles.firstOrNull { it.installId == activeInstallId }?.id
            insertPlaceholderIfNoRemote = false
        } else {
            // Example with no local profiles: one slot is reserved, leaving 5 available, and
            // firstOrdinal is max(0, 1) = 1, so candidates get ordinals 2 to 6 and the placeholder
            // takes 1. With local ordinals 1 and 3, there are 4 slots and candidates get ordinals
            // 4 onward.
            val placeholderSlots = if (localProfiles.isEmpty()) 1 else 0
            val availableSlots =
                (6 - (localProfiles.size + placeholderSlots)).coerceAtLeast(0)
            candidates = recovered.take(availableSlots)
            val firstOrdinal = (localProfiles.mapNotNull { it.ordinal }.maxOrNull() ?: 0).coerceAtLeast(placeholderSlots)
            ordinals = candidates.indices.map { firstOrdinal + 1 + it }
            replaceLocalPlaceholder = false
            placeholderMetadataProfileId = null
            // A placeholder row is inserted only when there is no local
            // profile and remote ones are about to be adopted.
            insertPlaceholderIfNoRemote = placeholderSlots != 0 && candidates.isNotEmpty()
        }

        // With nothing to insert, recovery is marked done so it is not retried.
        if (candidates.isEmpty() && !insertPlaceholderIfNoRemote) {
            prefs.prefs.edit().putBoolean("account_profiles_recovered", true).apply()
            return
        }

        val timestamp = Instant.now().toString()
        // A failed placeholder insert is ignored, and the remote profiles are still posted.
        if (insertPlaceholderIfNoRemote) {
            runCatching {
                apiClient.postEntity(
                    CreateProfileRequest(
                        installId = activeInstallId,
                        deviceId = installId,
                        customName = null,
                        ordinal = 1,
                        dob = prefs.kidDobOrDefault,
                        dobIsDefault = prefs.kidDob == null,
                        languages = prefs.languages,
                        avatarRef = null,
                        clientChangedAt = timestamp,
                        source = "account_recovery",
                    )
                )
            }
        }

        // Failed posts are dropped. Ordinals follow the candidate index, so a failure leaves a gap
        // in the numbering.
        val inserted = candidates.mapIndexedNotNull { index, profile ->
            runCatching {
                apiClient.postEntity(
                    CreateProfileRequest(
                        installId = profile.installId,
                        deviceId = installId,
                        customName = profile.customName?.trim()?.ifEmpty { null },
                        ordinal = ordinals[index],
                        dob = profile.dob ?: prefs.kidDobOrDefault,
                        dobIsDefault = profile.dobIsDefault,
                        languages = profile.languages.ifEmpty { null },
                        avatarRef = profile.avatarRef,
                        clientChangedAt = timestamp,
                        source = "account_recovery",
                    )
                )
            }.getOrNull()
        }
        inserted.forEach { prefs.setDobIsDefault(it.installId, it.dobIsDefault) }

        val recoveredPlaceholderId = replaceLocalPlaceholder && inserted.isNotEmpty()
        if (recoveredPlaceholderId) {
            // The first recovered profile becomes active. Metadata is checkpointed under the old
            // placeholder's id, which is looked up again if it was missing from the earlier local
            // list.
            prefs.setActiveProfile(inserted.first(), 0)
            val metadataProfileId = placeholderMetadataProfileId
                ?: runCatching { apiClient.getProfiles(installId).profiles.firstOrNull { it.installId == activeInstallId }?.id }.getOrNull()
            if (metadataProfileId != null) {
                runCatching { withContext(Dispatchers.IO) { apiClient.checkpointProfileMetadata(metadataProfileId) } }
            }
        }

        // Example: no local profiles and 3 inserted gives 4, which counts the placeholder even if
        // its insert failed. When a placeholder was replaced, only the inserted profiles count.
        val profileCount = if (recoveredPlaceholderId) inserted.size
        else if (localProfiles.isEmpty()) 1 + inserted.size else localProfiles.size + inserted.size
        if (profileCount > 0) {
            prefs.prefs.edit().putBoolean("default_profile_ensured", true).apply()
        }
        // Set on every path past the early returns, including when some posts failed.
        prefs.prefs.edit().putBoolean("account_profiles_recovered", true).apply()
        tracker.track(
            "profiles_recovered",
            mapOf(
                "source" to "account",
                "profileCount" to profileCount.toString(),
                "recoveredCount" to inserted.size.toString(),
                "placeholderReplaced" to recoveredPlaceholderId.toString(),
            ),
        )
    }
}
