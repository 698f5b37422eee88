package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.synerel.bombom.R
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

/**
 * The support screen's small composables as the Java content lambdas call them, lowered: the changed flags first,
 * then the composer.
 */
object SupportComponents {
    /** The app's icon art, as the support screen previews it. */
    @JvmStatic fun drawIconPreview(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { Image(painterResource(R.drawable.ic_launcher_art), null) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The envelope icon of the write-to-us row. */
    @JvmStatic fun drawEmailIcon(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { Icon(Icons.Outlined.Email, null) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The support screen ([SupportScreen]) in the lowered form its callers (ComposableRouteBuilder kind 6,
     * ComposeAction3's default kind) call it: the api, prefs, tracker and back callback, then the composer.
     */
    @JvmStatic fun drawSupportScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SupportScreen(api, prefs, tracker, { onBack() }) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
