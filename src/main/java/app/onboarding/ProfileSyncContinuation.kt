package app.onboarding

import app.data.ApiClient
import app.data.CreateProfileRequest
import app.data.PrefsStore
import app.data.UpdateProfileRequest
import app.data.UserProfileRequest
import java.time.Instant

/**
 * Both calls swallow their errors. Only a successful create sets default_profile_ensured, so a
 * failed create leaves the flag unset for a later attempt.
 */
internal suspend fun ensureDefaultProfile(
    settings: PrefsStore,
    api: ApiClient,
    languages: List<String>,
) {
    val dob = settings.getKidDobOrDefault()
    // Tells the backend whether the birth date was really entered or came from the default.
    val persistedDob = settings.getKidDob() != null
    // A failed profile update does not stop the profile from being created.
    runCatching {
        api.updateUserProfile(
            UserProfileRequest(
                installId = settings.activeProfileId,
                kidDob = dob,
                languages = languages,
                consentedAt = Instant.now().toString(),
                consentSource = "onboarding",
            )
        )
    }
    // Runs whether or not the profile update succeeded.
    runCatching {
        api.postEntity(
            CreateProfileRequest(
                installId = settings.activeProfileId,
                deviceId = settings.deviceId,
                kidCount = 1,
                kid1Dob = dob,
                kid1DobFake = !persistedDob,
                languages = languages,
                consentedAt = Instant.now().toString(),
                consentSource = "onboarding",
            )
        )
    }.onSuccess {
        settings.prefs.edit().putBoolean("default_profile_ensured", true).apply()
    }
}

/**
 * The user-profile update always runs. The per-profile path update runs only with consent.
 */
internal suspend fun syncParentProfile(
    settings: PrefsStore,
    profileSyncConsented: Boolean,
    api: ApiClient,
) {
    val dob = settings.getKidDobOrDefault()
    runCatching {
        api.updateUserProfile(
            UserProfileRequest(
                installId = settings.activeProfileId,
                kidDob = dob,
                languages = settings.getLanguages(),
                consentedAt = Instant.now().toString(),
                consentSource = "parent_settings",
            )
        )
    }
    if (!profileSyncConsented) return
    // Any error here is swallowed. When no profile matches the active id, the function returns
    // without updating.
    runCatching {
        val profile = api.getPath(settings.deviceId)
            .profiles
            .firstOrNull { it.installId == settings.activeProfileId }
            ?: return
        api.updatePath(
            id = profile.id,
            request = UpdateProfileRequest(kidDob = dob, consentedAt = Instant.now().toString()),
        )
    }
}
