/*
 * Saves a picked profile image into the app's private files under a name made unique by a
 * timestamp.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies the picked image at [uri] into the app's "profile_avatars" folder as a file of
 * [profileId]'s own, and returns that file's name; null when the image cannot be read or written.
 */
fun fetchAvatarPath(context: Context, uri: Uri, profileId: String): String? = runCatching {
    val directory = File(context.filesDir, "profile_avatars").apply { mkdirs() }
    // For example, profile p1 at millis 1000 gives p1-1000.jpg; the millisecond stamp keeps
    // successive picks for one profile apart.
    val name = "$profileId-${System.currentTimeMillis()}.jpg"
    // This return null leaves the whole function, because runCatching's block is inlined.
    val input = context.contentResolver.openInputStream(uri) ?: return null
    input.use { source -> File(directory, name).outputStream().use { source.copyTo(it) } }
    name
}.getOrNull()
