/*
 * Replaces a profile's custom avatar as a coroutine job. It resolves the picked image to a path
 * off the main thread, deletes the previous avatar file, and stores the new path in preferences
 * and in Compose state. It then logs the change and hands every profile state to saveProfile.
 * invoke only delegates to run, and the scope argument is not used.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AvatarUploadJob(
    val context: Context,
    val profileName: String,
    val imageUri: Uri,
    val prefs: PrefsStore,
    val analytics: EventTracker,
    val avatarState: MutableState<String?>,
    val scope: CoroutineScope,
    val nameState: MutableState<String?>,
    val emailState: MutableState<List<String>>,
    val phoneState: MutableState<Set<String>>,
    val birthState: MutableState<Int>,
    val genderState: MutableState<String>,
    val repository: ApiClient,
    val requestCode: Int,
    val flagA: MutableState<Boolean>,
    val isEnabled: Boolean,
    val items: List<*>,
    val flagB: MutableState<Boolean>,
    val flagC: MutableState<String>,
    val flagD: MutableState<String?>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /** The job body when launched. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // When fetchAvatarPath yields null the job ends here, so the old file, preferences, state,
        // analytics and the profile save are all left untouched.
        val uriString = withContext(Dispatchers.IO) { fetchAvatarPath(context, imageUri, profileName) } ?: return
        val previous = avatarState.value
        if (previous != null) {
            // The replaced avatar file is removed; failures are ignored.
            runCatching {
                File(context.filesDir, "profile_avatars").let { directory ->
                    directory.mkdirs()
                    // The old value is resolved as a child of the app's profile_avatars folder,
                    // and mkdirs creates that folder first if it is missing.
                    File(directory, previous).delete()
                }
            }
        }
        // The new avatar path is stored under profileName through setCustomAvatar, before the
        // UI state is updated.
        prefs.setCustomAvatar(profileName, uriString)
        avatarState.value = uriString
        analytics.track("profile_avatar_changed", mapOf("kind" to "photo"))
        // saveProfile gets the avatarState just assigned, so it sees the new path, and the last
        // argument is the literal "avatar".
        saveProfile(
            scope, profileName, prefs, nameState, emailState, phoneState, avatarState, birthState, genderState,
            repository, requestCode, flagA, isEnabled, analytics, items, flagB, flagC, flagD, "avatar"
        )
    }
}
