/*
 * Runs one profile-screen action chosen by `kind` on captured values: a time check, saving topics
 * as JSON, saving an avatar image, tracking a search, a biometric unlock, seeding navigation
 * history, or picking a weekly report. Kind 2 returns a Result, kind 3 a file name or null, and
 * the rest Unit. Kind 0 and any unlisted kind take the final branch.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.biometric.BiometricManager
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import com.synerel.bombom.R

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.UUID

import app.data.EventTracker
import app.data.TopicsResponse
import app.data.Video
import app.data.WeeklyReportSummary

import app.player.CookieStore
import app.player.updateNavigationState

import app.ui.BitmapLoader as ComposeUi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.g
import w0.h

class ProfileActionsCoroutine(
    private val kind: Int,
    private val p0: Any?, private val p1: Any?, private val p2: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Set only by the secondary constructor; with the primary one it stays null, and kinds 1, 4, 5
     * and 6 then fail their casts.
     */
    private var subject: Any? = null

    constructor(kind: Int, subject: Any?, p0: Any?, p1: Any?, p2: Any?) : this(kind, p0, p1, p2) {
        this.subject = subject
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            1 -> {
                val handled = this.subject as MutableState<Boolean>
                // Acts only while the flag is still false and wall-clock millis have reached the
                // value from `p0`. The flag is not set here.
                if (!handled.value && System.currentTimeMillis() >= (this.p0 as w0.b1_2).g()) {
                    (this.p2 as w0.a1_2).h((this.p1 as MutableState<ScheduledValue>).value.target)
                }
                return Unit
            }
            2 -> {
                val api = this.p0 as Api
                val text = this.p1 as String
                val list = this.p2 as ArrayList<app.data.Topic>
                // Throwable is caught, so any error from mkdirs, writing or commit comes back as a
                // failure Result instead of propagating.
                return try {
                    api.dir.mkdirs()
                    api.path(text).writeText(
                        api.json.encodeToString(
                            TopicsResponse.serializer(),
                            TopicsResponse(list, null, null),
                        ),
                    )
                    // Reached only after the write succeeded.
                    api.commit()
                    Result.success(Unit)
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
            }
            3 -> {   // saveAvatar
                val context = this.p0 as Context
                val uri = this.p1 as Uri
                val prefix = this.p2 as String
                return try {
                    // A bitmap that cannot be loaded returns null, the same result as a thrown
                    // error.
                    val bitmap: Bitmap = ComposeUi.loadBitmap(context, uri) ?: return null
                    // A random UUID makes each save a new file; e.g. prefix "kid" gives
                    // "kid-<uuid>.jpg", and older files stay on disk.
                    val name = "$prefix-${UUID.randomUUID()}.jpg"
                    val dir = File(context.filesDir, "profile_avatars").apply { mkdirs() }
                    FileOutputStream(File(dir, name)).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                    }
                    // Only the bare name is returned; callers must resolve it under
                    // filesDir/profile_avatars.
                    name
                } catch (t: Throwable) {
                    null
                }
            }
            4 -> {
                val value = this.p2 as MutableState<Boolean>
                val text = this.p1 as MutableState<String>
                // Empty or whitespace-only text does nothing at all.
                if (!text.value.isBlank()) {
                    (this.subject as () -> Unit).invoke()
                    // The callback runs on every non-blank call, but the event is tracked only
                    // once while the flag stays true.
                    if (!value.value) {
                        value.value = true
                        (this.p0 as EventTracker).track("show_block_searched")
                    }
                }
                return Unit
            }
            5 -> {
                val state = this.p0 as MutableState<Boolean>
                val context = this.subject as Context
                // A context that is not a FragmentActivity skips the prompt and falls through to
                // setting the state true.
                val activity = context as? FragmentActivity
                if (activity != null) {
                    // Either weak biometrics or the device PIN, pattern or password is accepted.
                    val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    if (BiometricManager.from(activity).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS) {
                        state.value = false
                        BiometricAuth.prompt(
                            activity,
                            activity.getString(R.string.parent_passcode_required),
                            activity.getString(R.string.parent_unlock_reason),
                            FlagSetterAction(this.p1 as MutableState<*>, 24),
                            FlagSetterAction(state, 25),
                            FlagSetterAction(this.p2 as MutableState<*>, 26),
                        )
                        return Unit
                    }
                }
                // Reached when there is no activity or no usable authenticator.
                state.value = true
                return Unit
            }
            6 -> {
                val cookie = this.subject as CookieStore
                val list = cookie.history
                // `getOrNull` also yields null for an empty list or an out-of-range or negative
                // index, which triggers reseeding.
                if (list.getOrNull(cookie.index) == null) {
                    val id = (this.p0 as Video).id
                    // A null id leaves the history untouched, yet the navigation state is still
                    // updated.
                    if (id != null) {
                        val entries = cookie.history
                        entries.clear()
                        entries.add(id)
                        cookie.index = 0
                    }
                    updateNavigationState(cookie, this.p1 as MutableState<Boolean>, this.p2 as MutableState<String?>)
                }
                return Unit
            }
            else -> {
                val profileId = this.subject as String?
                val applied = this.p1 as MutableState<Boolean>
                val value = (this.p0 as MutableState<List<WeeklyReportSummary>?>).value
                // Setting `applied` first makes the selection run once; a null list or profile id
                // leaves it for a later call.
                if (value != null && !applied.value && profileId != null) {
                    applied.value = true
                    val target = this.p2 as MutableState<WeeklyReportSummary?>
                    var match: WeeklyReportSummary? = null
                    // The first summary with a matching profile id wins; if none matches, the
                    // target is set to null.
                    for (summary in value) {
                        if (summary.profileId == profileId) {
                            match = summary
                            break
                        }
                    }
                    target.value = match
                }
                return Unit
            }
        }
    }
}
