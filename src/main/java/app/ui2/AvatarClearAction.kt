/*
 * Clears the profile's custom avatar when invoked as a no-argument callback, then saves the
 * change. If a filename is held, the file with that name under the app's profile_avatars directory
 * is deleted, and the stored custom avatar for profileTokens is set to null. In every case, the
 * filename state is then cleared, expandedTeachJobId takes avatarConfigRef, an analytics event is
 * tracked, and saveProfile runs with the shared states and the source tag "avatar".
 */
package app.ui2

import android.content.Context
import app.data.ApiClient
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import java.io.File

class AvatarClearAction(
    private val avatarConfigRef: Int,
    private val profileSecrets: app.data.EventTracker,
    private val avatarFilename: MutableState<String?>,
    private val avatarColorState: Context,
    private val profileFlags: PrefsStore,
    private val profileTokens: String,
    private val expandedTeachJobId: MutableState<Int>,
    private val profileDialog: CoroutineScope,
    private val displayNameLength: MutableState<String?>,
    private val localDisplayName: MutableState<List<String>>,
    private val displayName: MutableState<Set<String>>,
    private val fullImportedSaveError: MutableState<String>,
    private val analyticsImportFlags: ApiClient,
    private val profileSlot: Int,
    private val shortImportedSaveError: MutableState<Boolean>,
    private val showYouthModeConfirm: Boolean,
    private val experimentsBusy: List<String>,
    private val fullImportedSaveErrorContent: MutableState<Boolean>,
    private val pendingExperimentRequest: MutableState<String>,
    private val extraSaveState: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        val value = avatarFilename.value
        if (value != null) {
            // Any exception from the file work is caught and goes no further, so the stored avatar
            // is still cleared even if the delete fails.
            try {
                val filesDir = avatarColorState.filesDir
                val dir = File(filesDir, "profile_avatars")
                // mkdirs creates the folder only when it is absent, and deleting a missing file
                // just returns false.
                dir.mkdirs()
                File(dir, value).delete()
            } catch (cause: Throwable) {
                Result.failure<Unit>(cause)
            }
            profileFlags.setCustomAvatar(profileTokens, null)
        }
        // This is cleared even when it was already null, so saveProfile always sees no custom
        // avatar.
        avatarFilename.value = null
        // Must be set before saveProfile, which receives this state and the now-null filename.
        expandedTeachJobId.value = avatarConfigRef
        profileSecrets.track("profile_avatar_changed", mapOf("kind" to "animal"))
        saveProfile(
            profileDialog,
            profileTokens,
            profileFlags,
            displayNameLength,
            localDisplayName,
            displayName,
            avatarFilename,
            expandedTeachJobId,
            fullImportedSaveError,
            analyticsImportFlags,
            profileSlot,
            shortImportedSaveError,
            showYouthModeConfirm,
            profileSecrets,
            experimentsBusy,
            fullImportedSaveErrorContent,
            pendingExperimentRequest,
            extraSaveState,
            "avatar"
        )
    }
}
