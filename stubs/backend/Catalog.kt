// Stand-in for the app's backend (api.tvapp.example), which cannot be had here: the catalogue of
// videos, channels, shows and topics it serves, read from stubs/backend/catalog.json, and the JSON
// helpers of the stand-in. Field names follow the app's models in app/data (see BackendStub.kt).
package backend

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/** Any value to JSON; null entries of maps are left out, so absent fields take the model's default. */
internal fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>) = j(linkedMapOf(*pairs)) as JsonObject

internal fun JsonObject.s(k: String) = (this[k] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.i(k: String) = (this[k] as? JsonPrimitive)?.intOrNull
internal fun JsonObject.l(k: String) = (this[k] as? JsonPrimitive)?.longOrNull
internal fun JsonObject.d(k: String) = (this[k] as? JsonPrimitive)?.doubleOrNull
internal fun JsonObject.b(k: String) = (this[k] as? JsonPrimitive)?.booleanOrNull
internal fun JsonObject.o(k: String) = this[k] as? JsonObject
internal fun JsonObject.strs(k: String) = (this[k] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
internal fun JsonObject.texts(k: String) = o(k)?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull.orEmpty() }.orEmpty()
internal fun Map<String, String>.pick(lang: String) = this[lang] ?: this["en"] ?: values.firstOrNull()

internal class Channel(o: JsonObject) {
    val id = o.s("id")!!; val title = o.s("title")!!; val handle = o.s("handle"); val lang = o.s("lang")
    val subscribers = o.l("subscribers"); val inCatalog = o.b("catalog") ?: true; val unsafe = o.s("unsafe")
}

internal class Topic(o: JsonObject) {
    val label = o.s("label")!!; val names = o.texts("names"); val short = o.texts("short")
    val educational = o.b("educational") ?: false
}

internal class Show(o: JsonObject) {
    val key = o.s("key")!!; val names = o.texts("names"); val channelId = o.s("channelId")!!
    val franchise = o.b("franchise") ?: false; val terms = o.strs("terms").orEmpty()
}

internal class Vid(o: JsonObject) {
    val id = o.s("id")!!; val title = o.s("title")!!; val channelId = o.s("channelId")!!; val topic = o.s("topic")!!
    val language = o.s("language")!!; val seconds = o.i("seconds")!!; val harm = o.d("harm") ?: 0.0
    val minAge = o.i("minAge") ?: 0; val maxAge = o.i("maxAge") ?: 18; val views = o.l("views") ?: 0L
    val ageDays = o.i("ageDays") ?: 365; val show = o.s("show"); val movie = o.b("movie") ?: false
    val spooky = o.b("spooky") ?: false
}

internal class Catalog(root: JsonObject) {
    val app = root.o("app") ?: JsonObject(emptyMap())
    val foundingLimit = root.i("foundingLimit") ?: 1000
    val productIds = root.strs("productIds").orEmpty()
    val languages = root.strs("languages").orEmpty()
    val channels = list(root, "channels").map(::Channel)
    val topics = list(root, "topics").map(::Topic)
    val shows = list(root, "shows").map(::Show)
    val videos = list(root, "videos").map(::Vid)

    fun channel(id: String?) = channels.find { it.id == id }
    fun topic(label: String?) = topics.find { it.label == label }
    fun video(id: String?) = videos.find { it.id == id }

    /** A video as the app's `Video` reads it: its hand-written VideoSerializer takes six keys in snake_case. */
    fun videoJson(v: Vid, lang: String): JsonObject {
        val t = topic(v.topic)
        return obj(
            "id" to v.id, "title" to v.title, "channelName" to channel(v.channelId)?.title,
            "thumbnailUrl" to "https://i.ytimg.com/vi/${v.id}/hqdefault.jpg", "category" to t?.names?.pick(lang),
            "duration" to "PT${v.seconds / 60}M${v.seconds % 60}S", "viewCount" to v.views.toString(),
            "ageBadge" to "${v.minAge}+", "badge" to if (v.ageDays <= 7) "new" else null,
            "tags" to listOfNotNull(v.topic, v.show), "available" to true,
            "min_kid_age" to v.minAge, "max_kid_age" to v.maxAge, "language_code" to v.language,
            "cluster_label" to v.topic, "cluster_name" to t?.names?.pick(lang), "cluster_short_name" to t?.short?.pick(lang),
            "isMovie" to v.movie, "isSpooky" to v.spooky,
        )
    }

    companion object {
        private fun list(root: JsonObject, k: String) = (root[k] as? JsonArray).orEmpty().map { it.jsonObject }

        /** From the file named by `gartania.backendData`, else the class path, else stubs/backend/ under the working directory. */
        fun load(): Catalog {
            val text = System.getProperty("gartania.backendData")?.let { File(it).readText() }
                ?: Catalog::class.java.getResource("/backend/catalog.json")?.readText()
                ?: File("stubs/backend/catalog.json").readText()
            return Catalog(Json.parseToJsonElement(text).jsonObject)
        }
    }
}
