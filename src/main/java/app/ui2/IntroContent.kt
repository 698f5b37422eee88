/*
 * Picks intro text by kind. Kind 0 shows a single PIN title. Any other kind shows the cinema mode
 * intro body and, when isAndroid is true, an extra Android paragraph after a 12dp gap.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

internal class IntroContent(
    private val kind: Int,
    private val isAndroid: Boolean
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val render = isAndroid
                // For kind 0, isAndroid true shows the confirm title and false shows the create
                // title.
                Text(
                    stringResource(
                        if (render) R.string.parent_pin_confirm_title else R.string.parent_pin_create_title
                    )
                )
            }
            else -> {
                val render = isAndroid
                Column {
                    Text(stringResource(R.string.cinema_mode_intro_body))
                    // When isAndroid is false, only the body text appears, with no spacer.
                    if (render) {
                        Spacer(Modifier.height(12.dp))
                        Text(stringResource(R.string.cinema_mode_intro_android))
                    }
                }
            }
        }
    }
}
