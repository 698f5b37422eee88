/*
 * Keeps icon packs as JSON files in one directory, one file per cleaned key, and reads them back.
 * Reads turn missing, unreadable or empty packs into null. Scans rank files newest first by their
 * own modification time. The lazy properties scan once and never see packs saved afterwards.
 */
package app.cache

import app.data.GenreIconPack
import java.io.File
import kotlinx.serialization.json.Json

/**
 * JSON files in [dir], one a key (`<key>.json`, the key made safe for a file name): the app's caches
 * on disk, such as the genre icon packs the home feed fills topic images from.
 */
class CacheStore(val dir: File, val json: Json) {

    /**
     * Every character other than a letter, digit, dot, underscore or hyphen becomes an underscore,
     * so "a/b c" maps to "a_b_c.json".
     */
    fun fileFor(key: String): File = File(dir, key.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".json")

    /** The icons of the pack cached under [key]; null when none is, it does not read, or it has no icons. */
    fun readImages(key: String): Map<String, String>? = runCatching {
        val file = fileFor(key)
        // An empty icon map counts as no pack, so the newest-first scans move on to the next file.
        if (file.exists()) json.decodeFromString(GenreIconPack.serializer(), file.readText()).icons.takeIf { it.isNotEmpty() } else null
    }.getOrNull()

    /** Keeps the icon pack [hash] fetched from [key]; a failed write only leaves it uncached. */
    fun saveImages(hash: String?, key: String, icons: Map<String, String>) {
        // Any exception from making the directory or writing the file is dropped here.
        runCatching {
            // Creates the directory before the first write if it does not exist yet.
            dir.mkdirs()
            fileFor(key).writeText(json.encodeToString(GenreIconPack.serializer(), GenreIconPack(hash, icons)))
        }
    }

    /** The icons of the newest pack cached under any key. */
    fun readLatestImages(): Map<String, String>? =
        dir.listFiles { file -> file.name.endsWith(".json") }?.sortedByDescending { it.lastModified() }
            ?.firstNotNullOfOrNull { readImages(it.name.removeSuffix(".json")) }

    /** The newest genre icon pack cached on disk, read once when first asked for; null when none is. */
    val genrePack: Lazy<GenreIconPack?> = lazy { readLatestImages()?.let { GenreIconPack(null, it) } }

    /** The newest pack cached on disk, read once and kept in memory, named by the key it was cached under. */
    val bundledPack: Lazy<NamedIconPack?> = lazy {
        // listFiles gives null when the directory is missing, and then the result is null.
        dir.listFiles { file -> file.name.endsWith(".json") }?.sortedByDescending { it.lastModified() }
            ?.firstNotNullOfOrNull { file -> file.name.removeSuffix(".json").let { id -> readImages(id)?.let { NamedIconPack(id, it) } } }
    }

    /** An icon pack's icons with the key it is cached under. */
    class NamedIconPack(val id: String, val icons: Map<String, String>)

    /**
     * Marks a finished write (the topics store's, ProfileActionsCoroutine kind 2, after the file is written): the
     * store's directory takes the time of it, so the store tells when it last changed.
     */
    fun commit() {
        /**
         * Only the directory's time changes, so the file order used by the scans stays the same.
         */
        dir.setLastModified(System.currentTimeMillis())
    }
}
