/*
 * Draws the inside of an action button in one of two forms chosen by kind, and wraps that
 * composable in a plain three-argument function object for callers that build a button's content
 * lambda themselves. Kind 0 shows only a text label. Any other kind shows an 18 dp leading graphic
 * followed by a padded, semibold label. The wrapper class stores kind and isLast and passes them
 * through on each invoke, so the same two values drive both paths.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R

/**
 * Runs inside the button's RowScope, so the graphic and the label sit side by side in the row.
 */
@Composable
internal fun RowScope.ActionButtonContent(
    kind: Int,
    isLast: Boolean,
) {
    // Only 0 selects the plain form; every other value, negative numbers included, falls through
    // to the graphic-and-label form.
    when (kind) {
        0 -> {
            Text(
                text = stringResource(if (isLast) R.string.done else R.string.next_video),
            )
        }

        else -> {
            // In the second form, isLast switches between a white spinner with the loading label
            // and a refresh icon with the retry label.
            if (isLast) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
            }
            // The start padding of 6 dp keeps the label off the 18 dp graphic before it.
            Text(
                text = stringResource(if (isLast) R.string.loading else R.string.embed_blocked_retry),
                modifier = Modifier.padding(start = 6.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** ActionButtonContent as a button's content lambda, in the form the Java callers build it. */
class ActionButtonContent(private val kind: Int, private val isLast: Boolean) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The scope, composer and changed flags Compose supplies are handed on unchanged.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val c: @Composable RowScope.() -> Unit = { this.ActionButtonContent(kind, isLast) }
        // The lambda is a ComposableLambda, which Kotlin's cast takes for a two-argument function: called by hand.
        (c as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }
}
