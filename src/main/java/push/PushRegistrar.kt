/*
 * Registers the device's Firebase Cloud Messaging token with the app's backend and turns a tapped
 * notification's intent into a PushTap. enableFromParent stores a prefs flag, creates the
 * "reports" channel and then calls registerToken. uploadAfterRotation uploads a new token only
 * while that flag is true. Failures go to analytics through logFailure instead of being thrown.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import w0.b_2

class PushRegistrar {
    companion object {
        val instance = PushRegistrar()

        // Observable state holder, initially empty.
        val pendingTap = b_2.y(null)

        fun createChannel(context: Context) {
            // Without a NotificationManager service, the channel is skipped silently.
            val mgr = context.getSystemService(NotificationManager::class.java) ?: return
            mgr.createNotificationChannel(
                NotificationChannel(
                    "reports",
                    context.getString(R.string.notification_type_weekly_report),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }

        /**
         * Only the error's class name is sent, not its message, and a null error gives a null
         * "error" value.
         */
        fun logFailure(app: GartaniaApplication, reason: String, error: Throwable?, source: String) {
            app.analytics.track(
                "push_register_failed",
                mapOf("reason" to reason, "source" to source, "error" to error?.let { it::class.simpleName }),
            )
        }

        fun fromIntent(intent: Intent?): PushTap? {
            // A null intent or a missing "screen" extra returns null, while week_start and
            // install_id may each be null.
            val type = intent?.getStringExtra("screen") ?: return null
            val week = intent.getStringExtra("week_start")
            val install = intent.getStringExtra("install_id")
            // The extras are removed after reading, so a second call on the same intent returns
            // null.
            intent.removeExtra("screen"); intent.removeExtra("week_start"); intent.removeExtra("install_id")
            return PushTap(type, week, install)
        }
    }

    suspend fun enableFromParent(app: GartaniaApplication, context: Context) {
        app.state.prefs.edit().putBoolean("push_enabled_by_parent", true).apply()
        createChannel(context)
        registerToken(app, source = "parent_enable")
    }

    suspend fun registerToken(app: GartaniaApplication, source: String) {
        // The Firebase task callback resumes the coroutine with null on failure, and the isActive
        // check skips resuming after cancellation.
        val token = suspendCancellableCoroutine<String?> { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { if (cont.isActive) cont.resume(if (it.isSuccessful) it.result else null) }
        }
        if (token == null) return logFailure(app, "no_fcm_token", null, source)
        // A blank app language falls back to the device locale's language code, for example ""
        // becomes "en" on an English device; success is tracked only for the parent_enable source.
        runCatching { app.api.registerPushToken(app.state.deviceId, token, app.state.appLanguage().ifBlank { Locale.getDefault().language }) }
            .onSuccess { if (source == "parent_enable") app.analytics.track("push_registered", mapOf("source" to source)) }
            .onFailure { logFailure(app, "upload_failed", it, source) }
    }

    suspend fun uploadAfterRotation(app: GartaniaApplication, token: String) {
        // Token rotations are ignored until the parent flag is true.
        if (!app.state.prefs.getBoolean("push_enabled_by_parent", false)) return
        runCatching { app.api.registerPushToken(app.state.deviceId, token, app.state.appLanguage().ifBlank { Locale.getDefault().language }) }
            .onFailure { logFailure(app, "rotation_upload_failed", it, "launch") }
    }
}
