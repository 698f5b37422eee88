/*
 * Wraps each share-sheet piece in a composable lambda and invokes it directly with the caller's
 * composer and changed flags, so the piece joins the caller's composition at that point. The three
 * functions take their parameters in different orders. The icon and the content arrive untyped and
 * are cast to composable lambdas, so callers must pass exactly those kinds.
 */
package app.insights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.ui2.ActionButton
import app.ui2.ChoiceRow
import app.ui2.scaledContainer

// The share sheet's pieces in the lowered form ShareSheetContent calls them in (composer and changed
// flags by hand); each hands on to the composable of SubscriptionUi.kt that draws it: actionButton a
// ChoiceRow (text, enabled, onClick), destinationOption an ActionButton (text, enabled, icon, onClick),
// layerContent a scaledContainer (the content recorded into the layer the shared image is taken from).
internal object ShareWidgets {
    @Suppress("UNCHECKED_CAST")
    fun actionButton(changed: Int, text: String, onClick: Function0<Any?>, composer: Composer, enabled: Boolean) {
        // The result of onClick is discarded, since the row only needs the call to happen.
        val c: @Composable () -> Unit = { ChoiceRow(text, enabled) { onClick() } }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun destinationOption(text: String, enabled: Boolean, icon: Any, onClick: Function0<Any?>, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { ActionButton(text, enabled, icon as @Composable () -> Unit) { onClick() } }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun layerContent(layer: GraphicsLayer, onClick: Function0<Any?>, content: Any, composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { scaledContainer(layer, { onClick() }, content as @Composable () -> Unit) }
        (c as (Composer, Int) -> Unit)(composer, changed)
    }
}
