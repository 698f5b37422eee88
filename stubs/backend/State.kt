// Stand-in for the app's backend (api.tvapp.example), which cannot be had here: its in-memory state
// (accounts, tokens, installs, profiles, favourites, blocks, purchases, TV pairs, events) and the
// filtering of the catalogue that the video lists share.
package backend

import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject
import okhttp3.HttpUrl

internal class HttpError(val code: Int, val error: String) : Exception(error)

internal fun fail(code: Int, error: String): Nothing = throw HttpError(code, error)

internal fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(16)

internal class User(val id: String, var email: String?, var displayName: String?, val googleSub: String? = null) {
    var passwordHash: String? = null
    var emailVerified = false
    val createdAt: Instant = Instant.now()
}

internal class Session(val userId: String, val expiresAt: Instant)

internal class Block(val videoId: String?, val scope: String, val channelKey: String?, val reason: String?, val at: Instant) {
    val ruleId = newId("br_")
}

internal class Install(val id: String, val number: Int) {
    var userId: String? = null
    val favorites = LinkedHashMap<String, Instant>()
    val blocks = LinkedHashMap<String, Block>()
    val blockedShows = LinkedHashMap<String, String>()
    val parentChannels = LinkedHashMap<String, Instant>()
    val sections = HashMap<String, JsonObject>()
}

internal class Profile(val id: String, var installId: String, var deviceId: String?) {
    var customName: String? = null; var ordinal = 1; var dob: String? = null; var dobIsDefault = false
    var languages: List<String> = emptyList(); var avatarRef: String? = null

    fun json() = obj(
        "id" to id, "installId" to installId, "deviceId" to deviceId, "customName" to customName, "ordinal" to ordinal,
        "dob" to dob, "dobIsDefault" to dobIsDefault, "language" to languages.firstOrNull(), "languages" to languages,
        "avatarRef" to avatarRef,
    )
}

internal class Sub(val productId: String, val purchaseToken: String, val startedAt: Instant, val expiresAt: Instant)

internal class TvPairing(val pairId: String, val deviceId: String, val code: String, val displayName: String?, val platform: String?)

internal class Notice(
    val id: String, val deviceId: String, val type: String, val installId: String?, val createdAt: Instant,
    val texts: Map<String, Map<String, String>>, val reportId: String? = null, val weekStart: String? = null,
    val ctaRoute: String? = null,
) { var read = false }

internal class Event(val installId: String, val name: String, val videoId: String?, val playback: String?, val seconds: Int, val at: Instant)

/** The harm score (0 to 1) that filter level [level] lets through: a tenth of it. */
internal fun harmLimit(level: Double) = level / 10

/** What the feed requests ask for, read from their query (FetchAllowedVideos.kt, VideoListFetch.kt, GenreVideosFetch.kt). */
internal class Filter(u: HttpUrl, today: LocalDate) {
    val languages = listOf("languages", "language", "lang").flatMap { u.queryParameterValues(it) }
        .flatMap { it.orEmpty().split(',') }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    val appLanguage = u.queryParameter("appLanguage") ?: languages.firstOrNull() ?: "en"
    val installId = u.queryParameter("installId")
    // The app sends its content filter level (1 strictest to 10) as maxHarmScore.
    val maxHarm = u.queryParameter("maxHarmScore")?.toDoubleOrNull()?.let { harmLimit(it) } ?: 0.3
    val minSeconds = u.queryParameter("minDurationSeconds")?.toIntOrNull() ?: 0
    val spooky = u.queryParameter("allowSpooky") == "true"
    val age = u.queryParameter("kidDateOfBirth")?.let { runCatching { Period.between(LocalDate.parse(it.take(10)), today).years }.getOrNull() }
    val exclude = u.queryParameter("excludeVideoIds")?.split(',').orEmpty().toSet() + listOfNotNull(u.queryParameter("watchingVideoId"))
    val cluster = u.queryParameter("clusterLabel")
    val limit = (u.queryParameter("limit")?.toIntOrNull() ?: 20).coerceIn(1, 100)
    val cursor = u.queryParameter("cursor")?.toIntOrNull() ?: 0
    val seed = u.queryParameter("randomizationSeed")
}

internal class State(val catalog: Catalog, private val accessTtlSeconds: Long) {
    var clockOffsetMs = 0L
    fun now(): Instant = Instant.ofEpochMilli(System.currentTimeMillis() + clockOffsetMs)
    fun today(): LocalDate = now().atZone(ZoneOffset.UTC).toLocalDate()

    val users = LinkedHashMap<String, User>()
    val access = HashMap<String, Session>()
    val refresh = HashMap<String, Session>()
    val codes = HashMap<String, Pair<String, Instant>>()
    val installs = LinkedHashMap<String, Install>()
    val profiles = LinkedHashMap<String, Profile>()
    val deviceUser = HashMap<String, String>()
    val subs = HashMap<String, Sub>()
    val pairs = ArrayList<TvPairing>()
    val nearby = LinkedHashMap<String, Pair<String?, String?>>()
    val tvSessions = HashMap<String, Pair<TvPairing, Instant>>()
    val notices = LinkedHashMap<String, Notice>()
    val events = ArrayList<Event>()
    val searches = LinkedHashMap<String, Int>()
    val feedback = ArrayList<JsonObject>()
    val unavailable = HashSet<String>()

    fun install(id: String) = installs.getOrPut(id) { Install(id, installs.size + 1) }

    // ── Accounts and tokens ─────────────────────────────────────────────────────────────────────

    fun hash(user: User, password: String) =
        MessageDigest.getInstance("SHA-256").digest((user.id + ":" + password).toByteArray()).joinToString("") { "%02x".format(it) }

    fun userByEmail(email: String?) = users.values.find { email != null && it.email.equals(email.trim(), ignoreCase = true) }

    /** The user of a live access token; 401 when the token is unknown or has expired. */
    fun userOf(token: String): User {
        val s = access[token] ?: fail(401, "invalid_token")
        if (!s.expiresAt.isAfter(now())) fail(401, "token_expired")
        return users[s.userId] ?: fail(401, "invalid_token")
    }

    fun founding(user: User) = installs.values.filter { it.userId == user.id }.minOfOrNull { it.number }?.let { it <= catalog.foundingLimit } ?: false

    fun userJson(u: User) = obj(
        "id" to u.id, "email" to u.email, "emailVerified" to u.emailVerified, "displayName" to u.displayName,
        "foundingFamily" to founding(u), "foundingDiscountPercent" to if (founding(u)) 30 else 0,
    )

    /** Issues a token pair (AuthTokenResponse) and links the install, and the device of its profiles, to the account. */
    fun issue(u: User, installId: String?, emailVerification: JsonObject? = null): JsonObject {
        if (installId != null) {
            install(installId).userId = u.id
            profiles.values.filter { it.installId == installId }.forEach { p -> p.deviceId?.let { deviceUser[it] = u.id } }
        }
        val at = newId("at_"); val rt = newId("rt_")
        val atExp = now().plusSeconds(accessTtlSeconds); val rtExp = now().plusSeconds(30L * 86400)
        access[at] = Session(u.id, atExp); refresh[rt] = Session(u.id, rtExp)
        return obj(
            "accessToken" to at, "refreshToken" to rt, "tokenType" to "bearer", "expiresAt" to atExp.toString(),
            "refreshExpiresAt" to rtExp.toString(), "user" to userJson(u), "emailVerification" to emailVerification,
        )
    }

    fun revoke(userId: String) {
        access.values.removeIf { it.userId == userId }; refresh.values.removeIf { it.userId == userId }
    }

    /** A six-digit code sent "by e-mail" (EmailAuthAction); BackendStub.lastCode shows it to a test. */
    fun sendCode(email: String): JsonObject {
        val code = "%06d".format(Random.nextInt(1_000_000)); val exp = now().plusSeconds(900)
        codes[email.lowercase()] = code to exp
        return obj("accepted" to true, "emailDeliveryConfigured" to false, "expiresAt" to exp.toString(), "message" to "A code was sent to $email")
    }

    /** The address that [code] was last sent to, if any. */
    fun emailOfCode(code: String?) = codes.entries.find { code != null && it.value.first == code }?.key

    fun checkCode(email: String, code: String?) {
        val (want, exp) = codes[email.lowercase()] ?: fail(400, "no_code")
        if (!exp.isAfter(now())) fail(400, "code_expired")
        if (code != want) fail(400, "wrong_code")
        codes.remove(email.lowercase())
    }

    // ── Entitlement ─────────────────────────────────────────────────────────────────────────────

    fun subFor(installId: String?, userId: String?): Sub? {
        val uid = userId ?: installId?.let { installs[it]?.userId }
        return uid?.let { subs[it] } ?: installId?.let { subs["install:$it"] }
    }

    fun premium(installId: String?, userId: String?) = subFor(installId, userId)?.expiresAt?.isAfter(now()) == true

    fun features(premium: Boolean) = if (premium) {
        obj("maxProfiles" to 6, "favoritesCap" to 500, "historyDays" to 90, "parentChannels" to 50, "screenTimeAdvanced" to true, "weeklyReports" to true, "multiDevice" to true)
    } else {
        obj("maxProfiles" to 2, "favoritesCap" to 20, "historyDays" to 7, "parentChannels" to 3, "screenTimeAdvanced" to false, "weeklyReports" to false, "multiDevice" to false)
    }

    fun entitlement(installId: String?, userId: String?, source: String): JsonObject {
        val sub = subFor(installId, userId); val active = premium(installId, userId)
        val founding = (userId ?: installId?.let { installs[it]?.userId })?.let { users[it] }?.let { founding(it) } ?: false
        return obj(
            "status" to when { active -> "active"; sub != null -> "expired"; else -> "none" }, "level" to if (active) "premium" else "free",
            "source" to source, "messageTitle" to if (sub != null && !active) "Your subscription has ended" else null,
            "foundingDiscountPercent" to if (founding) 30 else null, "features" to features(active),
            "paywall" to if (active) null else obj("experimentKey" to "paywall", "tier" to "premium", "productIds" to catalog.productIds),
            "subscription" to sub?.let {
                obj("store" to "google", "productId" to it.productId, "tier" to "premium", "status" to if (active) "active" else "expired",
                    "autoRenew" to active, "startedAt" to it.startedAt.toString(), "expiresAt" to it.expiresAt.toString(), "environment" to "stub")
            },
        )
    }

    // ── The catalogue as an install may see it ──────────────────────────────────────────────────

    fun hiddenFor(v: Vid, inst: Install?): Boolean {
        val ch = catalog.channel(v.channelId)
        if (v.id in unavailable || ch?.unsafe != null) return true
        if (ch?.inCatalog == false && inst?.parentChannels?.containsKey(v.channelId) != true) return true
        if (inst == null) return false
        return v.id in inst.blocks || "channel:${v.channelId}" in inst.blocks || (v.show != null && v.show in inst.blockedShows)
    }

    /** Videos passing every filter but language, and those the filter level alone hides. */
    fun allowed(f: Filter, ignoreCluster: Boolean = false): Pair<List<Vid>, List<Vid>> {
        val inst = f.installId?.let { installs[it] }
        val base = catalog.videos.filter {
            !hiddenFor(it, inst) && it.id !in f.exclude && it.seconds >= f.minSeconds && (f.spooky || !it.spooky) &&
                (f.age == null || it.minAge <= f.age) && (ignoreCluster || f.cluster == null || it.topic == f.cluster)
        }
        val (kept, hidden) = base.partition { it.harm <= f.maxHarm }
        val ordered = if (f.seed != null) kept.shuffled(Random(f.seed.hashCode())) else kept.sortedByDescending { it.views }
        return ordered to hidden
    }

    fun inLanguages(f: Filter, list: List<Vid>) = if (f.languages.isEmpty()) list else list.filter { it.language in f.languages }

    fun matches(v: Vid, query: String): Boolean {
        val show = catalog.shows.find { it.key == v.show }
        val hay = (listOfNotNull(v.title, catalog.channel(v.channelId)?.title, v.topic) + catalog.topic(v.topic)?.names?.values.orEmpty() +
            show?.names?.values.orEmpty() + show?.terms.orEmpty()).joinToString(" ").lowercase()
        return query.lowercase().split(' ').filter { it.isNotBlank() }.all { it in hay }
    }
}
