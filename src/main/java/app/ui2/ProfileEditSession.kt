/*
 * Keeps process-wide editing state for the profile screens in memory only, so it is empty again
 * after the process restarts. The manage screen fills the loaded profiles and the picked one, and
 * the editor reads the derived values. For example, loaded ordinals 1 and 3 give 4 for a new
 * profile and an empty list gives 1. With no profile picked the avatar index is 10, and "animal:7"
 * gives 7.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.ProfileModel
import com.synerel.bombom.R

/** The profile picked on the manage screen: the editor opens it, and closing the manage screen makes it active. */
object ProfileEditSession {
    var pendingProfile: ProfileModel? = null

    /** The profiles the manage screen last loaded; the editor counts them. */
    var profiles: List<ProfileModel> = emptyList()

    /** The copy the server returned for the last new profile the editor saved. */
    var lastSavedProfile: ProfileModel? = null

    /** The ordinal a new profile gets: one past the highest loaded one. */
    val defaultAvatar: Int get() = (profiles.maxOfOrNull { it.ordinal } ?: 0) + 1

    /** The avatar index of the picked profile: its "animal:N" number, else its place in [profiles]. */
    val currentAvatarIndex: Int get() = pendingProfile?.let { avatarColorIndex(it, profiles.indexOf(it).coerceAtLeast(0)) } ?: 10

    /** Forgets the picked profile. */
    fun reset() {
        // Only the picked profile is cleared; the loaded list and the last saved copy stay until
        // overwritten.
        pendingProfile = null
    }
}

/** The name shown for [profile]: its own name, else the numbered default ("profile_default_name_format") by its ordinal. */
@Composable
fun profileDisplayName(profile: ProfileModel): String =
    profile.customName?.trim()?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.profile_default_name_format, profile.ordinal)

/** The avatar colour of [profile]: the number of its "animal:N" avatar, else its place [index] in the list. */
fun avatarColorIndex(profile: ProfileModel, index: Int): Int =
    profile.avatarRef?.takeIf { it.startsWith("animal:") }?.removePrefix("animal:")?.toIntOrNull() ?: index
