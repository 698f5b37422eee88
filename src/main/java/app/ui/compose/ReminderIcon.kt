/*
 * Draws an image that Coil loads asynchronously from a URL string, with no content description.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** A topic card's icon, loaded from [url] (a data URL or a web address). */
@Composable
fun ReminderIcon(url: String, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier)
}
