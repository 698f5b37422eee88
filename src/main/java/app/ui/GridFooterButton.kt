package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

/**
 * A video grid's footer button (ComposeSectionLambda branch 0): [label], or "More videos", across [widthPercent] of the
 * grid with [cornerRadius] dp corners; [enabled] is false while the grid's page request is under way.
 */
@Composable
fun GridFooterButton(onClick: () -> Unit, enabled: Boolean, widthPercent: Float, cornerRadius: Float, label: String?) {
    OutlinedButton(onClick, Modifier.fillMaxWidth(widthPercent / 100f).padding(vertical = 8.dp), enabled,
        RoundedCornerShape(cornerRadius.dp)) {
        Text(label ?: stringResource(R.string.more_videos))
    }
}
