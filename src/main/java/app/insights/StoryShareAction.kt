/*
 * A click handler that launches a coroutine in the given scope and shares the card layer to one of
 * two story apps through shareToStory. It passes along the report title and adapts the untyped
 * callbacks.
 */
package app.insights

import android.content.Context
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.ui2.shareToStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The share sheet's story destinations (ShareSheetContent): [destination] 0 shares the card layer
 * to an Instagram story, 1 to a Facebook story, as SubscriptionUi's ShareSheet does, reporting
 * through [onShared] (target, source) or [onFailed] (target).
 */
internal class StoryShareAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val layer: GraphicsLayer,
    private val reportTitle: String,
    private val onShared: Function2<Any?, Any?, Any?>,
    private val onFailed: Function1<Any?, Any?>,
    private val destination: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The untyped success and failure callbacks are wrapped so that shareToStory receives
            // the string-typed lambdas it expects.
            val shared: (String, String) -> Unit = { target, source -> onShared(target, source) }
            val failed: (String) -> Unit = { target -> onFailed(target) }
            // A destination of 0 picks the first app; every other value, not only 1, picks the
            // second.
            if (destination == 0) {
                shareToStory(context, layer, "com.instagram.android", "instagram_story", reportTitle, shared, failed)
            } else {
                shareToStory(context, layer, "com.facebook.katana", "facebook_story", reportTitle, shared, failed)
            }
        }
    }
}
