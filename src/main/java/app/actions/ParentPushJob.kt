/*
 * Runs one push step chosen by kind: a nonzero kind enables push from the parent flow, while kind
 * 0 re-registers the push token at launch when a parent turned push on and the OS still allows
 * notifications.
 */
package app.actions

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.CoroutineScope
import push.PushRegistrar

class ParentPushJob(
    val application: GartaniaApplication,
    val context: Context?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 0) {
            PushRegistrar.instance.enableFromParent(application, context ?: application)
            return
        }
        // Kind 0 requires a non-null context, and a null one throws here.
        val appContext = context!!
        if (application.state.prefs.getBoolean("push_enabled_by_parent", false)) {
            if (!NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                PushRegistrar.logFailure(application, "os_notifications_disabled", null, "launch")
                return
            }
            PushRegistrar.createChannel(appContext)
            PushRegistrar.instance.registerToken(application, "launch")
        }
    }
}
