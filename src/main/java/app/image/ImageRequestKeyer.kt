package app.image

import app.fetch.FetchOptions
import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * Returns a cache key for [data] based on its [Uri] scheme.
 *
 * For the `android.resource` scheme, returns
 *   `"<uri>-<n>"` where `<n>` is the current configuration's `uiMode & Configuration.UI_MODE_NIGHT_MASK`.
 *
 * For all other URI schemes, returns the plain [Uri.toString] — no night-mode logic.
 */
class ImageRequestKeyer : ImageKeyer {

    override fun key(data: Any, options: FetchOptions): String? {
        // The cast throws ClassCastException for anything that isn't a Uri, so this keyer must
        // only be registered for Uri data.
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource drawables can differ between day and night, so the night bits go into the
            // key; a theme switch then misses the cached image instead of reusing the wrong one.
            val configuration = options.context.resources.configuration
            "$uri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            uri.toString()
        }
    }
}
