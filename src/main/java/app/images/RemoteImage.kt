/*
 * Shows a picture that Coil fetches from a URL, cropped to fill its modifier's bounds. A null URL
 * is handed to Coil as the model unchanged.
 */
package app.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from [url] by Coil, cropped to fill [modifier]'s bounds (the show and channel thumbnails). */
@Composable
fun RemoteImage(url: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
}
