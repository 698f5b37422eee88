package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.synerel.bombom.R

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
}
