// Stands for coil.compose under the obfuscator's names in package r5: i_2 AsyncImagePainter.State.
@file:Suppress("unused")

package r5

typealias i_2 = coil.compose.AsyncImagePainter.State

/** coil's AsyncImage(model, contentDescription, modifier, contentScale) lowered under t_2.b: the app's build specialised
 *  the call and dropped the constant arguments; its changed flags mark contentScale (slot 6) as a static argument passed
 *  explicitly, and a thumbnail scaled to fill its box is ContentScale.Crop. */
object t_2 {
    @JvmStatic fun b(model: Any?, contentDescription: String?, modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer, changed: Int) {
        val c: @androidx.compose.runtime.Composable () -> Unit = {
            coil.compose.AsyncImage(model, contentDescription, modifier,
                contentScale = androidx.compose.ui.layout.ContentScale.Crop)
        }
        @Suppress("UNCHECKED_CAST")
        (c as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }
}
