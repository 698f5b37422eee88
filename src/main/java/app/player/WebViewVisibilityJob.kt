/*
 * Coroutine body with two modes, fixed by which constructor is used. Mode 0 records in EmbedBridge
 * whether the first web view is hidden and sends that flag to it; it does the same for the second
 * web view while quickReplyVisible is true. Mode 1 logs an intro event to the EventTracker when
 * quickReplyVisible is true.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.data.EventTracker

class WebViewVisibilityJob private constructor(
    private val mode: Int,
    private val target: Any,
    private val enable: Boolean,
    private val quickReplyVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    constructor(tracker: EventTracker, enable: Boolean, quickReplyVisible: MutableState<Boolean>) :
        this(1, tracker, enable, quickReplyVisible)

    constructor(enable: Boolean, activeWebViews: Array<WebView?>, quickReplyVisible: MutableState<Boolean>) :
        this(0, activeWebViews, enable, quickReplyVisible)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // The flag sent is the inverse of enable: enable true sends false.
                val active = !enable
                @Suppress("UNCHECKED_CAST")
                val activeWebViews = target as Array<WebView?>
                val first = activeWebViews[0]
                if (first != null) {
                    EmbedBridge.hideActive[first] = active
                    // When enabling, any pending entry for the view is dropped before the new flag
                    // goes out.
                    if (enable) {
                        EmbedBridge.pendingMini.remove(first)
                    }
                    EmbedBridge.sendMini(first, active, 1)
                }
                // Index 0 is always read, but index 1 is read only here, so the array needs two
                // slots only while quickReplyVisible is true.
                if (quickReplyVisible.value) {
                    val second = activeWebViews[1]
                    if (second != null) {
                        EmbedBridge.hideActive[second] = active
                        if (enable) {
                            EmbedBridge.pendingMini.remove(second)
                        }
                        EmbedBridge.sendMini(second, active, 1)
                    }
                }
            }
            else -> {
                if (quickReplyVisible.value) {
                    (target as EventTracker).track(
                        "cinema_mode_intro_shown",
                        mapOf("surface" to if (enable) "ios_page" else "youtube_kids"),
                    )
                }
            }
        }
    }
}
