package app.ui2

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

object DeepLinkHandler {
    val devInfoState = mutableStateOf(false)

    /**
     * Only VIEW intents with a gartania or bombom scheme are handled; scheme, host and path are
     * compared case-insensitively.
     */
    fun handleDeepLink(intent: Intent?) {
        if (intent?.action != "android.intent.action.VIEW") {
            return
        }
        val uri = intent.data ?: return
        val scheme = uri.getScheme()?.lowercase(Locale.ROOT)
        if (scheme != "gartania" && scheme != "bombom") {
            return
        }
        val host = uri.getHost()?.lowercase(Locale.ROOT).orEmpty()
        val firstSegment = uri.getPathSegments()?.firstOrNull()?.lowercase(Locale.ROOT).orEmpty()
        if (host == "dev-info" || (host.isEmpty() && firstSegment == "dev-info")) {
            devInfoState.value = true
        }
    }
}
