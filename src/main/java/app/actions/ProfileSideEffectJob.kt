/*
 * Runs one of four launched side effects chosen by kind. These are navigating for a pending push
 * tap, marking the update nudge or the campaign pointer as shown once with an analytics event, or
 * passing track settings to one or two web views. The untyped first, second and state values are
 * cast per kind, so each caller must pass the types that branch expects.
 */
package app.actions

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import app.data.EventTracker
import app.data.PrefsStore
import app.player.EmbedBridge
import push.PushRegistrar
import push.PushTap
import app.ui2.nudgeAnalyticsParams

class `AppKt$MainScreen$4$1`(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val state: MutableState<*>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val profileState = first as NavHostController
                val tap = state.value as PushTap?
                if (tap != null) {
                    // With flag set, the tap is consumed: the shared pending tap is cleared and
                    // the reports route is opened. Otherwise the parent route is opened unless
                    // second already names it.
                    if (flag) {
                        PushRegistrar.pendingTap.value = null
                        profileState.navigate(buildReportsRoute(tap.weekStart, tap.installId))
                    } else if ((second as String?) != "parent") {
                        profileState.navigate("parent")
                    }
                }
            }
            1 -> {
                val prefsStore = first as PrefsStore
                val nudgeShown = state as MutableState<Boolean>
                // The state flag ensures the prompt record and the event happen only while it is
                // false, and setting it first keeps them to a single time.
                if (flag && !nudgeShown.value) {
                    nudgeShown.value = true
                    prefsStore.markUpdateNudgePrompted()
                    (second as EventTracker).track(
                        "update_nudge_shown",
                        nudgeAnalyticsParams(prefsStore, "home")
                    )
                }
            }
            2 -> {
                val entryId = (second as MutableState<*>).value as String?
                val pointerShown = state as MutableState<Boolean>
                if (flag && entryId != null && !pointerShown.value) {
                    pointerShown.value = true
                    (first as EventTracker).track("campaign_pointer_shown", mapOf("entry_id" to entryId))
                }
            }
            else -> {
                val playing = second as MutableState<*>
                val enabled = playing.value as Boolean
                val views = first as Array<WebView>
                EmbedBridge.setTrack(flag, enabled, views[0])
                // The second view is updated only when state is true, and it uses the playing
                // value reread after the first update.
                if (state.value as Boolean) {
                    EmbedBridge.setTrack(flag, playing.value as Boolean, views[1])
                }
            }
        }
    }
}
