/*
 * Saves a profile name as a coroutine job and runs a completion callback only when the save goes
 * through. invoke calls saveName, which picks "create" or "rename". submit then forwards all held
 * states with that action to submitProfile and returns its Boolean result.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope

class ProfileNameSaveJob(
    val onComplete: () -> Unit,
    val nameField: MutableState<String?>,
    val feedDescriptorImplicit: MutableState<String>,
    val embedFocusTitleState: MutableState<String>,
    val embedDetector: MutableState<String?>,
    val repository: ApiClient,
    val userId: String,
    val prefs: PrefsStore,
    val requestCode: Int,
    val embedFocusIdState: MutableState<Boolean>,
    val depressedButtonDescriptorImplicit: MutableState<Set<String>>,
    val droppedFrameCount: MutableState<List<String>>,
    val freezeExcessRef: MutableState<String?>,
    val embedCreationState: MutableState<Int>,
    val feedEnabled: Boolean,
    val analytics: EventTracker,
    val items: List<*>,
    val embedPlayerState: MutableState<Boolean>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /** The job body when launched: saves the name, then runs [onComplete]. */
    override suspend fun invoke(scope: CoroutineScope) = saveName(onComplete)

    suspend fun submit(action: String): Boolean {
        return submitProfile(
            embedDetector, feedDescriptorImplicit, repository, userId, prefs, requestCode,
            embedFocusIdState, depressedButtonDescriptorImplicit, droppedFrameCount, freezeExcessRef, embedCreationState,
            feedEnabled, analytics, items, embedPlayerState, embedFocusTitleState, nameField, action
        )
    }

    suspend fun saveName(onComplete: () -> Unit) {
        // Nothing is sent when an existing profile keeps its name.
        val shouldProceed = if (nameField.value == null || feedDescriptorImplicit.value != embedFocusTitleState.value) {
            val action = if (nameField.value == null) "create" else "rename"
            submit(action)
        } else true
        // onComplete runs when submitProfile returns true or when nothing had to be sent, and it
        // is skipped when the submit returns false.
        if (shouldProceed) onComplete()
    }
}
