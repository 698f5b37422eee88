/*
 * Sends the kid profile to the backend and wraps the two sync paths in a suspend lambda.
 * ensureDefaultProfile updates the user profile, then creates profile ordinal 1, and sets a local
 * flag only if that creation succeeds. syncParentProfile updates the user profile, and only with
 * consent patches the DOB on the device profile whose installId matches the active one.
 * runCatching swallows every backend failure, so none of these calls throws to the caller.
 */
package app.onboarding

import app.data.ApiClient
import app.data.CreateProfileRequest
import app.data.PrefsStore
import app.data.UpdateProfileRequest
import app.data.UserProfileRequest
import java.time.Instant

internal suspend fun ensureDefaultProfile(
    settings: PrefsStore,
    api: ApiClient,
    languages: List<String>,
) {
    val dob = settings.kidDobOrDefault
    // This is true only when a DOB is actually stored, so dobIsDefault tells the backend whether
    // the DOB sent was the fallback.
    val persistedDob = settings.kidDob != null
    // A failed profile update does not stop the profile from being created.
    runCatching {
        api.updateUserProfile(
            UserProfileRequest(
                installId = settings.activeProfileId,
                dob = dob,
                languages = languages,
                clientChangedAt = Instant.now().toString(),
                source = "onboarding",
            )
        )
    }
    runCatching {
        api.postEntity(
            CreateProfileRequest(
                installId = settings.activeProfileId,
                deviceId = settings.deviceId,
                ordinal = 1,
                dob = dob,
                dobIsDefault = !persistedDob,
                languages = languages,
                clientChangedAt = Instant.now().toString(),
                source = "onboarding",
            )
        )
    }.onSuccess {
        // Set only after postEntity succeeds. A failed creation leaves the flag unset.
        settings.prefs.edit().putBoolean("default_profile_ensured", true).apply()
    }
}

internal suspend fun syncParentProfile(
    settings: PrefsStore,
    profileSyncConsented: Boolean,
    api: ApiClient,
) {
    val dob = settings.kidDobOrDefault
    runCatching {
        api.updateUserProfile(
            UserProfileRequest(
                installId = settings.activeProfileId,
                dob = dob,
                languages = settings.languages,
                clientChangedAt = Instant.now().toString(),
                source = "parent_settings",
            )
        )
    }
    // The user-profile update above is sent whether or not consent was given. Only the per-profile
    // DOB patch depends on consent.
    if (!profileSyncConsented) return
    runCatching {
        // If no profile matches the active installId, the function returns here without patching.
        val profile = api.getPath(settings.deviceId)
            .profiles
            .firstOrNull { it.installId == settings.activeProfileId }
            ?: return
        api.updatePath(
            id = profile.id,
            request = UpdateProfileRequest(dob = dob, clientChangedAt = Instant.now().toString()),
        )
    }
}

/**
 * The profile sync as a coroutine block: after onboarding (settings, api, the committed languages)
 * it runs [ensureDefaultProfile]; from the parent settings (settings, consent, api) [syncParentProfile].
 */
class ProfileSyncContinuation private constructor(private val settings: PrefsStore, private val api: ApiClient,
    private val languages: List<String>?, private val profileSyncConsented: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(settings: PrefsStore, api: ApiClient, languages: List<String>) : this(settings, api, languages, false)

    /**
     * The continuation argument is not used. This constructor leaves languages null, which selects
     * the parent-settings path.
     */
    constructor(settings: PrefsStore, profileSyncConsented: Boolean, api: ApiClient, continuation: kotlin.coroutines.Continuation<*>?) :
        this(settings, api, null, profileSyncConsented)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A non-null languages list means the onboarding constructor was used.
        if (languages != null) ensureDefaultProfile(settings, api, languages) else syncParentProfile(settings, profileSyncConsented, api)
    }
}
