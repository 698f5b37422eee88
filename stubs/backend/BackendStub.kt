// Stand-in for the app's backend (api.tvapp.example), which cannot be had here: a small working
// server on loopback (okhttp's MockWebServer with a Dispatcher) that serves the paths the app's code
// calls, with the request and response shapes of the models in app/data, from in-memory state and
// the catalogue in stubs/backend/catalog.json. The app reaches it through the `gartania.baseUrl`
// system property. Calls that the code makes only through ApiClient's methods, without a path in
// sight, are served as: api/youtube/topics (= genres2), recommended-videos, warmup-videos,
// catalog-languages, search-completions, videos/{id}/availability; api/notifications/read and
// api/notifications/{id}/read; api/installs/{installId}/{settings|screen-time|push-token|…}.
package backend

import java.net.InetAddress
import java.util.Base64
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStub(accessTokenTtlSeconds: Long = 3600) {
    private val server = MockWebServer()
    private val s = State(Catalog.load(), accessTokenTtlSeconds)
    private val sockets = HashMap<String, MutableList<Pair<String, WebSocket>>>()
    private val startedAt = s.now().toString()
    private var base = ""

    /** Starts on a free port of 127.0.0.1 and returns the base URL, "http://127.0.0.1:PORT/". */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(s) { handle(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}/"
        return base
    }

    fun shutdown() = server.shutdown()

    /** Moves the stand-in's clock on, so that tokens, codes and subscriptions expire. */
    fun advanceClock(seconds: Long) = synchronized(s) { s.clockOffsetMs += seconds * 1000 }

    /** The code last "e-mailed" to an address (sign-up, verification, password reset). */
    fun lastCode(email: String): String? = synchronized(s) { s.codes[email.lowercase()]?.first }

    /** Whether the account of [email] has verified its address; null when there is no such account. */
    fun emailVerified(email: String): Boolean? = synchronized(s) { s.userByEmail(email)?.emailVerified }

    /**
     * The backend's rate limit on the video lists (feed, genre and search lists): at most [perMinute] of them per
     * install in any 60 s; past it a list is answered 429 "temporarily_blocked" until the window frees.
     */
    fun limitListings(perMinute: Int) = synchronized(s) { listingLimit = perMinute }

    private val listingPaths = setOf("api/youtube/allowed-videos", "api/youtube/genres2/videos", "api/youtube/genres2/videos/batch", "api/youtube/search-videos")
    private var listingLimit = Int.MAX_VALUE
    private val listings = HashMap<String?, ArrayDeque<Long>>()

    private fun throttle(c: Call): MockResponse? {
        if (c.method != "GET" || c.path !in listingPaths) return null
        val now = s.now().toEpochMilli()
        val times = listings.getOrPut(c.q("installId")) { ArrayDeque() }
        while (times.isNotEmpty() && times.first() <= now - 60_000) times.removeFirst()
        if (times.size < listingLimit) { times.addLast(now); return null }
        val waitSeconds = ((times.firstOrNull() ?: now) + 60_000 - now + 999) / 1000
        return ok(obj("code" to "temporarily_blocked", "retryAfterSeconds" to waitSeconds, "blockLevel" to 1), 429)
    }

    fun eventCount(): Int = synchronized(s) { s.events.size }

    /**
     * The Android versions `api/app-version` announces: [latest] (an older app is offered the update) and [minimum]
     * (an older app is forced to update); null keeps the catalog's.
     */
    fun releaseAndroid(latest: String?, minimum: String? = null) = synchronized(s) { latestAndroid = latest; minAndroid = minimum }
    private var latestAndroid: String? = null
    private var minAndroid: String? = null

    /** The feedback received (api/support/feedback), each as its JSON body. */
    fun feedback(): List<String> = synchronized(s) { s.feedback.map { it.toString() } }

    /** The queries searched (api/youtube/search-videos), lower-cased, each with how often it was asked. */
    fun searches(): Map<String, Int> = synchronized(s) { s.searches.toMap() }

    /** The names of the analytics events received, in order. */
    fun eventNames(): List<String> = synchronized(s) { s.events.map { it.name } }

    /** The codes of the TVs that [deviceId] paired with (api/tvlink/pair), in order. */
    fun pairedCodes(deviceId: String): List<String> = synchronized(s) { s.pairs.filter { it.deviceId == deviceId }.map { it.code } }

    /** Hangs up the relay sockets of [role] ("sender", "tv") to the TV paired with [code], as a relay that drops them. */
    fun dropRelay(code: String, role: String) =
        synchronized(s) { s.pairs.filter { it.code == code }.flatMap { p -> sockets[p.pairId].orEmpty().filter { it.first == role } } }
            .forEach { it.second.close(1001, "going_away") }

    /** The roles ("sender", "tv") of the relay sockets open to the TV paired with [code] (api/tvlink/ws). */
    fun relayRoles(code: String): List<String> =
        synchronized(s) { s.pairs.filter { it.code == code }.flatMap { p -> sockets[p.pairId].orEmpty().map { it.first } } }

    /** The videos kept out of the lists as unavailable (reported embed errors, availability set false). */
    fun unavailableVideos(): Set<String> = synchronized(s) { s.unavailable.toSet() }

    /** The videos of the analytics events named [name] received, in order. */
    fun eventVideos(name: String): List<String?> = synchronized(s) { s.events.filter { it.name == name }.map { it.videoId } }

    private class Call(req: RecordedRequest) {
        val url = req.requestUrl!!
        val path = url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        val method = req.method!!
        val text = req.body.readUtf8()
        val bearer = req.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        var user: User? = null
        val body: JsonObject by lazy {
            if (text.isBlank()) JsonObject(emptyMap()) else runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { fail(400, "bad_json") }
        }
        val lang get() = q("appLanguage") ?: q("topicLanguageCode") ?: q("lang") ?: q("languages")?.substringBefore(',') ?: "en"
        fun q(k: String) = url.queryParameter(k)
        fun opt(k: String) = q(k) ?: body.s(k)
        fun need(k: String) = opt(k)?.takeIf { it.isNotBlank() } ?: fail(400, "missing_$k")
        fun account() = user ?: fail(401, "auth_required")
        fun tail(prefix: String) = if (path.startsWith("$prefix/")) path.removePrefix("$prefix/") else null
    }

    private fun ok(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(j(body).toString())

    private fun noContent() = MockResponse().setResponseCode(204)

    private fun handle(req: RecordedRequest): MockResponse = try {
        val c = Call(req)
        // The auth calls carry whatever token the app still holds; every other call with a token needs a live one.
        if (c.bearer != null && !c.path.startsWith("api/auth/") && !c.path.startsWith("auth/")) c.user = s.userOf(c.bearer)
        throttle(c) ?: outage(c) ?: route(c)
    } catch (e: HttpError) {
        ok(obj("error" to e.error, "message" to e.error), e.code)
    } catch (e: Exception) {
        ok(obj("error" to "bad_request", "message" to e.toString()), 400)
    }

    private fun route(c: Call): MockResponse {
        val p = c.path; val m = c.method
        val get = m == "GET"; val post = m == "POST"; val del = m == "DELETE"; val put = m == "PUT" || m == "PATCH"
        return when {
            // ── Accounts ──
            post && p == "api/auth/email/signup" -> signUp(c)
            post && p == "api/auth/email/login" -> {
                val u = s.userByEmail(c.need("email"))
                if (u?.passwordHash == null || u.passwordHash != s.hash(u, c.need("password"))) fail(401, "invalid_credentials")
                ok(s.issue(u, c.opt("installId")))
            }
            post && p == "api/auth/refresh" -> {
                val old = s.refresh.remove(c.need("refreshToken")) ?: fail(401, "invalid_refresh_token")
                if (!old.expiresAt.isAfter(s.now())) fail(401, "refresh_token_expired")
                ok(s.issue(s.users[old.userId] ?: fail(401, "invalid_refresh_token"), c.opt("installId")))
            }
            post && p == "api/auth/google" -> google(c)
            post && (p == "api/auth/email/verification/send" || p == "api/auth/email/password-reset/request") -> {
                val email = c.need("email")
                ok(if (s.userByEmail(email) != null) s.sendCode(email) else obj("accepted" to true, "emailDeliveryConfigured" to false))
            }
            post && p == "auth/email/verify-code" -> verifyCode(c)
            post && p == "api/auth/email/verify" -> {
                // An e-mailed link carries only its token: the address is the one that token was sent to.
                val u = (c.opt("email") ?: s.emailOfCode(c.opt("token")))?.let { s.userByEmail(it) } ?: fail(404, "no_such_account")
                s.checkCode(u.email!!, c.opt("code") ?: c.opt("token"))
                u.emailVerified = true
                ok(s.issue(u, c.opt("installId")))
            }
            post && p == "api/auth/email/password-reset/confirm" -> {
                val u = s.userByEmail(c.need("email")) ?: fail(404, "no_such_account")
                val pw = c.need("newPassword").also { if (it.length < 8) fail(400, "weak_password") }
                s.checkCode(u.email!!, c.opt("code") ?: c.opt("token"))
                u.passwordHash = s.hash(u, pw); s.revoke(u.id)
                ok(s.issue(u, c.opt("installId")))
            }
            get && p == "api/me" -> ok(s.userJson(c.account()))
            del && p == "api/me" -> {
                val u = c.account()
                s.users.remove(u.id); s.revoke(u.id); s.subs.remove(u.id)
                s.installs.values.filter { it.userId == u.id }.forEach { it.userId = null }
                s.deviceUser.values.removeIf { it == u.id }
                noContent()
            }
            // A signed-in account without a password (a Google one) sets its own; the answer is a new token pair.
            post && p == "api/me/password" -> {
                val u = c.account(); val pw = c.need("password")
                if (pw.length < 8) fail(400, "weak_password")
                if (c.opt("passwordConfirm") != pw) fail(400, "passwords_differ")
                if (u.passwordHash != null) fail(409, "password_already_set")
                u.passwordHash = s.hash(u, pw); c.opt("displayName")?.takeIf { it.isNotBlank() }?.let { u.displayName = it }
                ok(s.issue(u, c.opt("activeProfileId")))
            }
            get && p == "api/me/profiles" -> c.account().let { u -> ok(obj("userId" to u.id, "profiles" to accountProfiles(u).map { it.json() })) }
            get && p == "api/me/reports" -> {
                val u = c.account(); val ids = accountProfiles(u).map { it.installId } + s.installs.values.filter { it.userId == u.id }.map { it.id }
                val reports = ids.distinct().flatMap { id -> s.reportWeeks(id).map { s.reportSummary(id, it) } }.sortedByDescending { it.s("weekStart") }
                ok(obj("userId" to u.id, "installIds" to ids.distinct(), "total" to reports.size, "reports" to reports.take(c.q("limit")?.toIntOrNull() ?: 52)))
            }
            get && p == "api/me/entitlement" -> ok(s.entitlement(c.opt("installId"), c.user?.id, "server"))
            post && p == "api/purchase/verify-google" -> verifyPurchase(c)
            post && p == "api/purchase/sync-selnodex" -> syncSelnodex(c)
            get && p == "api/founding-status" -> {
                val inst = s.install(c.need("installId"))
                ok(obj("installId" to inst.id, "userNumber" to inst.number, "limit" to s.catalog.foundingLimit,
                    "status" to if (inst.number <= s.catalog.foundingLimit) "founding" else "closed"))
            }
            get && p == "api/app-version" -> appConfig(c)
            // ── Profiles, installs and their synced settings ──
            get && p == "api/profiles" -> c.need("deviceId").let { d -> ok(obj("deviceId" to d, "profiles" to s.profiles.values.filter { it.deviceId == d }.sortedBy { it.ordinal }.map { it.json() })) }
            post && p == "api/profiles" -> createProfile(c)
            put && (p == "api/profiles" || c.tail("api/profiles") != null) -> {
                val key = c.tail("api/profiles") ?: c.need("installId")
                val pr = s.profiles[key] ?: s.profiles.values.find { it.installId == key } ?: fail(404, "no_such_profile")
                ok(update(pr, c.body).json())
            }
            del && c.tail("api/profiles") != null -> {
                val key = c.tail("api/profiles")!!
                val pr = s.profiles[key] ?: s.profiles.values.find { it.installId == key } ?: fail(404, "no_such_profile")
                s.profiles.remove(pr.id); noContent()
            }
            del && p.startsWith("api/installs/") && p.endsWith("/data") -> {
                val id = p.removePrefix("api/installs/").removeSuffix("/data")
                s.installs[id]?.let { old -> s.installs[id] = Install(id, old.number).also { it.userId = old.userId } }
                s.events.removeIf { it.installId == id }; s.notices.values.removeIf { it.installId == id }
                noContent()
            }
            p.matches(Regex("api/installs/[^/]+/[a-z-]+")) && (get || put || post) -> {
                val (id, section) = p.removePrefix("api/installs/").split('/')
                val inst = s.install(id)
                if (!get) {
                    if (section == "screen-time" && c.body.strs("weekdayMinutes")?.size?.let { it != 7 } == true) fail(400, "weekdayMinutes_needs_7")
                    inst.sections[section] = JsonObject(inst.sections[section].orEmpty() + c.body + ("updatedAt" to j(s.now().toString())))
                }
                ok(inst.sections[section] ?: obj())
            }
            // ── Catalogue ──
            get && (p == "api/youtube/allowed-videos" || p == "api/youtube/genres2/videos") -> feed(c)
            get && p == "api/youtube/search-videos" -> search(c)
            get && (p == "api/youtube/genres2" || p == "api/youtube/topics") -> topics(c)
            get && p == "api/youtube/genres2/videos/batch" -> {
                val f = Filter(c.url, s.today()); val list = s.inLanguages(f, s.allowed(f, ignoreCluster = true).first)
                ok(obj("limit" to f.limit, "genres" to s.catalog.topics.filter { t -> list.any { it.topic == t.label } }.map { t ->
                    obj("clusterLabel" to t.label, "clusterName" to t.names.pick(c.lang), "clusterShortName" to t.short.pick(c.lang),
                        "videos" to list.filter { it.topic == t.label }.take(f.limit).map { s.catalog.videoJson(it, c.lang) })
                }))
            }
            get && (p == "api/youtube/recommended-videos" || p == "api/youtube/warmup-videos") -> {
                val f = Filter(c.url, s.today()); val list = s.inLanguages(f, s.allowed(f).first)
                val watched = f.installId?.let { s.plays(it) }.orEmpty()
                val picked = if (p.endsWith("warmup-videos")) list.groupBy { it.topic }.values.map { it.first() } else {
                    val liked = watched.mapNotNull { s.catalog.video(it.videoId)?.topic }.groupingBy { it }.eachCount()
                    list.filter { v -> watched.none { it.videoId == v.id } }.sortedByDescending { liked[it.topic] ?: 0 }
                }
                ok(obj("videos" to picked.take(f.limit).map { s.catalog.videoJson(it, c.lang) }))
            }
            get && p == "api/youtube/search-shortcuts" -> {
                val f = Filter(c.url, s.today()); val list = s.inLanguages(f, s.allowed(f).first)
                val queries = s.searches.entries.sortedByDescending { it.value }.map { it.key to it.value } +
                    s.catalog.topics.map { (it.short.pick(c.lang) ?: it.label).lowercase() to 0 }
                ok(obj("shortcuts" to queries.distinctBy { it.first }.mapNotNull { (q, n) ->
                    list.find { s.matches(it, q) }?.let { obj("query" to q, "searches" to n, "cover" to s.catalog.videoJson(it, c.lang)) }
                }.take(8)))
            }
            get && p == "api/youtube/search-completions" -> {
                val prefix = c.need("q").lowercase()
                val words = (s.catalog.shows.flatMap { sh -> sh.names.values.map { it to "show" } } + s.catalog.topics.flatMap { t -> t.names.values.map { it to "topic" } } +
                    s.catalog.videos.map { it.title to "video" }).filter { (t, _) -> t.lowercase().split(' ').any { it.startsWith(prefix) } }
                ok(obj("prefix" to prefix, "completions" to words.distinctBy { it.first }.take(8).map { obj("text" to it.first, "kind" to it.second) }))
            }
            get && (p == "api/youtube/languages" || p == "api/youtube/catalog-languages") ->
                ok(obj("languages" to s.catalog.languages.filter { l -> s.catalog.videos.any { it.language == l && !s.hiddenFor(it, null) } }))
            get && p == "api/youtube/language-mix" -> languageMix(c)
            get && p == "api/youtube/filter-levels" -> filterLevels(c)
            post && c.tail("api/youtube/videos")?.endsWith("/availability") == true -> {
                val id = c.tail("api/youtube/videos")!!.removeSuffix("/availability")
                s.catalog.video(id) ?: fail(404, "no_such_video")
                if (c.body.b("available") == false) s.unavailable += id else s.unavailable -= id
                ok(obj("videoId" to id, "available" to (id !in s.unavailable)))
            }
            // A video whose embed the app reports broken is kept out of the lists from then on.
            post && p == "api/youtube/embed-errors" -> {
                val id = c.need("videoId")
                s.catalog.video(id) ?: fail(404, "no_such_video")
                s.unavailable += id
                noContent()
            }
            // ── Favourites, history and blocks, per install ──
            get && p == "api/youtube/favorite-videos" -> ok(favorites(c.need("installId"), c.lang))
            post && p == "api/youtube/favorite-videos" -> {
                val installId = c.need("installId"); val id = c.need("videoId"); val inst = s.install(installId)
                s.catalog.video(id) ?: fail(404, "no_such_video")
                if (id !in inst.favorites && inst.favorites.size >= s.features(s.premium(installId, c.user?.id)).i("favoritesCap")!!) fail(403, "favorites_cap")
                inst.favorites.putIfAbsent(id, s.now())
                ok(favorites(installId, c.lang))
            }
            del && c.tail("api/youtube/favorite-videos") != null -> { s.install(c.need("installId")).favorites.remove(c.tail("api/youtube/favorite-videos")); noContent() }
            get && p == "api/youtube/watch-list" -> ok(s.watchList(c.need("installId"), c.q("k")?.toIntOrNull(), false, c.lang))
            get && p == "api/youtube/favorites" -> ok(s.watchList(c.need("installId"), c.q("k")?.toIntOrNull(), c.q("sort") == "mostViewed", c.lang))
            get && p == "api/youtube/blocked-videos" -> {
                val inst = s.install(c.need("installId"))
                ok(obj("videos" to inst.blocks.values.map { b ->
                    obj("installId" to inst.id, "videoId" to b.videoId, "blockedAt" to b.at.toString(), "reason" to b.reason, "scope" to b.scope,
                        "channelKey" to b.channelKey, "blockRuleId" to b.ruleId, "video" to s.catalog.video(b.videoId)?.let { s.catalog.videoJson(it, c.lang) })
                }))
            }
            post && p == "api/youtube/blocked-videos" -> {
                val inst = s.install(c.need("installId")); val v = s.catalog.video(c.need("videoId")) ?: fail(404, "no_such_video")
                val scope = c.opt("scope") ?: "video"
                val b = Block(v.id, scope, if (scope == "channel") v.channelId else null, c.opt("reason"), s.now())
                inst.blocks[if (scope == "channel") "channel:${v.channelId}" else v.id] = b
                ok(obj("installId" to inst.id, "videoId" to v.id, "blocked" to true, "scope" to scope, "channelKey" to b.channelKey, "blockRuleId" to b.ruleId))
            }
            del && c.tail("api/youtube/blocked-videos") != null -> { s.install(c.need("installId")).blocks.remove(c.tail("api/youtube/blocked-videos")); noContent() }
            del && c.tail("api/youtube/blocked-channels") != null -> { s.install(c.need("installId")).blocks.remove("channel:" + c.tail("api/youtube/blocked-channels")); noContent() }
            get && p == "api/youtube/blocked-shows" -> blockableShows(c)
            post && p == "api/youtube/blocked-shows" -> setShow(c, c.need("showKey"), c.body.b("blocked") != false)
            del && c.tail("api/youtube/blocked-shows") != null -> setShow(c, c.tail("api/youtube/blocked-shows")!!, false)
            get && p == "api/youtube/parent-channels" -> s.install(c.need("installId")).let { inst ->
                ok(obj("channels" to inst.parentChannels.keys.mapNotNull { s.catalog.channel(it) }.map { channelJson(it, inst) }))
            }
            post && p == "api/youtube/parent-channels" -> {
                val inst = s.install(c.need("installId")); val ch = s.catalog.channel(c.need("channelId")) ?: fail(404, "no_such_channel")
                if (ch.unsafe != null) fail(403, "channel_refused")
                if (ch.id !in inst.parentChannels && inst.parentChannels.size >= s.features(s.premium(inst.id, c.user?.id)).i("parentChannels")!!) fail(403, "parent_channels_cap")
                inst.parentChannels.putIfAbsent(ch.id, s.now())
                ok(obj("installId" to inst.id, "channel" to channelJson(ch, inst), "added" to true))
            }
            del && c.tail("api/youtube/parent-channels") != null -> {
                val inst = s.install(c.need("installId")); val ch = s.catalog.channel(c.tail("api/youtube/parent-channels")!!) ?: fail(404, "no_such_channel")
                inst.parentChannels.remove(ch.id)
                ok(obj("installId" to inst.id, "channel" to channelJson(ch, inst), "added" to false))
            }
            get && p == "api/youtube/parent-channels/search" -> {
                val q = c.need("q").lowercase(); val inst = s.install(c.need("installId"))
                val (refused, found) = s.catalog.channels.filter { q in it.title.lowercase() || q in it.handle.orEmpty().lowercase() }.partition { it.unsafe != null }
                ok(obj("channels" to found.map { channelJson(it, inst) }, "source" to "catalog", "youtubeSearched" to false, "youtubeUnavailable" to false,
                    "refusedCount" to if (c.q("refusals") == "true") refused.size else 0))
            }
            get && p == "api/youtube/activity-summary" -> ok(s.activitySummary(c.need("installId"), c.q("period") ?: "week", c.lang))
            // ── Reports and notifications ──
            get && p == "api/reports" -> {
                val id = c.need("installId"); val all = s.reportWeeks(id).map { s.reportSummary(id, it) }
                ok(obj("installId" to id, "total" to all.size, "reports" to all.take(c.q("limit")?.toIntOrNull() ?: 52)))
            }
            get && c.tail("api/reports") != null -> ok(s.reportDetail(c.tail("api/reports")!!))
            get && p == "api/notifications" -> ok(s.notifications(c.need("deviceId")))
            post && (p == "api/notifications/read" || c.tail("api/notifications")?.endsWith("/read") == true) -> {
                val one = c.tail("api/notifications")!!.removeSuffix("/read").takeIf { it != "read" } ?: c.opt("id")
                val deviceId = one?.let { (s.notices[it] ?: fail(404, "no_such_notification")).deviceId } ?: c.need("deviceId")
                s.notices.values.filter { it.deviceId == deviceId && (one == null || it.id == one) && (c.opt("groupKey") == null || it.type == c.opt("groupKey")) }.forEach { it.read = true }
                ok(obj("deviceId" to deviceId, "totalUnread" to s.notices.values.count { it.deviceId == deviceId && !it.read }))
            }
            post && p == "api/support/feedback" -> {
                val installId = c.need("installId"); val rating = c.body.i("rating")
                if (rating != null && rating !in 1..5) fail(400, "rating_out_of_range")
                if (rating == null && c.body.s("message").isNullOrBlank()) fail(400, "empty_feedback")
                val id = newId("fb_"); s.feedback += JsonObject(c.body + ("id" to j(id)))
                ok(obj("id" to id, "installId" to installId, "received" to true))
            }
            post && p == "analytics/events/batch" -> events(c)
            // ── TV link ──
            get && p == "api/tvlink/nearby" -> ok(s.nearby.entries.filter { c.q("localSubnet") == null || it.value.second == c.q("localSubnet") }.map { obj("code" to it.key, "platform" to it.value.first) })
            post && p == "api/tvlink/nearby" -> { s.nearby[c.need("code")] = c.opt("platform") to c.opt("localSubnet"); ok(obj("code" to c.need("code"), "platform" to c.opt("platform"))) }
            post && p == "api/tvlink/pair" -> {
                val code = c.need("code"); val deviceId = c.need("deviceId")
                val pair = s.pairs.find { it.deviceId == deviceId && it.code == code }
                    ?: TvPairing(newId("pair_"), deviceId, code, c.opt("displayName") ?: "TV $code", (s.nearby[code] ?: fail(404, "no_such_tv")).first ?: "tv").also { s.pairs += it }
                s.nearby.remove(code)
                ok(obj("pairId" to pair.pairId, "displayName" to pair.displayName, "platform" to pair.platform))
            }
            get && p == "api/tvlink/pairs" -> c.need("deviceId").let { d -> ok(s.pairs.filter { it.deviceId == d }.map { obj("pairId" to it.pairId, "displayName" to it.displayName, "platform" to it.platform) }) }
            del && c.tail("api/tvlink/pairs") != null -> {
                if (!s.pairs.removeIf { it.pairId == c.tail("api/tvlink/pairs") && it.deviceId == c.need("deviceId") }) fail(404, "no_such_pair")
                noContent()
            }
            post && (p == "api/tv/sessions" || p == "api/tvlink/session") -> {
                val pair = s.pairs.find { it.pairId == c.need("pairId") && it.deviceId == c.need("deviceId") } ?: fail(404, "no_such_pair")
                val token = newId("tvs_"); s.tvSessions[token] = pair to s.now().plusSeconds(60)
                ok(obj("senderToken" to token, "expiresInSeconds" to 60))
            }
            post && p == "analytics/tv/session" -> ok(obj("token" to newId("tvt_"), "endpoint" to base + "analytics/events/batch", "scope" to "tv",
                "expires_at" to s.now().plusSeconds(3600).toString()))
            get && p == "api/tvlink/ws" -> socket(c)
            else -> fail(404, "no_route")
        }
    }

    private fun signUp(c: Call): MockResponse {
        val email = c.need("email").trim(); val pw = c.need("password")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(400, "invalid_email")
        if (pw.length < 8) fail(400, "weak_password")
        if (s.userByEmail(email) != null) fail(409, "email_taken")
        val u = User(newId("u_"), email, c.body.s("displayName")).also { it.passwordHash = s.hash(it, pw); s.users[it.id] = it }
        return ok(s.issue(u, c.opt("installId"), s.sendCode(email)))
    }

    /**
     * A sign-in by e-mailed code (`emailCode`): the code names its address and verifies it; a `password` must be the
     * account's, or becomes it when the account has none; the guest profile's install (`importGuestProfileId`) joins it.
     */
    private fun verifyCode(c: Call): MockResponse {
        val code = c.opt("emailCode") ?: c.opt("code")
        val u = (c.opt("email") ?: s.emailOfCode(code))?.let { s.userByEmail(it) } ?: fail(400, "wrong_code")
        val pw = c.opt("password")?.takeIf { it.isNotEmpty() }
        if (pw != null && u.passwordHash != null && u.passwordHash != s.hash(u, pw)) fail(401, "invalid_credentials")
        if (pw != null && u.passwordHash == null && pw.length < 8) fail(400, "weak_password")
        s.checkCode(u.email!!, code)
        u.emailVerified = true
        if (pw != null && u.passwordHash == null) u.passwordHash = s.hash(u, pw)
        return ok(s.issue(u, c.opt("importGuestProfileId") ?: c.opt("installId")))
    }

    /** The ID token's claims are read and its issuer checked; its signature is not: Google's keys can't be had here. */
    private fun google(c: Call): MockResponse {
        val idToken = c.need("idToken")
        val claims = runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(idToken.split('.')[1]))).jsonObject }.getOrNull()
        if (claims?.s("iss")?.removePrefix("https://") != "accounts.google.com") fail(401, "invalid_id_token")
        val sub = claims?.s("sub") ?: idToken; val email = claims?.s("email")
        val u = s.users.values.find { it.googleSub == sub } ?: email?.let { s.userByEmail(it) }
            ?: User(newId("u_"), email, c.opt("displayName") ?: claims?.s("name"), sub).also { it.emailVerified = email != null; s.users[it.id] = it }
        return ok(s.issue(u, c.opt("installId")))
    }

    private fun accountProfiles(u: User) = s.profiles.values.filter { s.installs[it.installId]?.userId == u.id || s.deviceUser[it.deviceId] == u.id }

    private fun verifyPurchase(c: Call): MockResponse {
        val token = c.need("purchaseToken"); val installId = c.need("installId")
        val product = c.opt("productId") ?: s.catalog.productIds.first()
        if (product !in s.catalog.productIds) fail(400, "unknown_product")
        val key = c.user?.id ?: s.installs[installId]?.userId ?: "install:$installId"
        if (s.subs.any { it.value.purchaseToken == token && it.key != key }) fail(409, "purchase_token_in_use")
        s.subs[key] = Sub(product, token, s.now(), s.now().plusSeconds((if ("year" in product) 365L else 30L) * 86400))
        s.profiles.values.filter { it.installId == installId }.mapNotNull { it.deviceId }.distinct().forEach {
            s.notify(it, "subscription", installId, mapOf("en" to mapOf("title" to "Premium is on", "body" to "Thank you for subscribing.")))
        }
        return ok(s.entitlement(installId, c.user?.id, "google_play"))
    }

    /**
     * The backend asks Selnodex (here its SDK stand-in, in this process, for Selnodex's server) which products the buyer
     * holds: one of the catalog's becomes the account's subscription, or the install's without an account.
     */
    private fun syncSelnodex(c: Call): MockResponse {
        val installId = c.need("installId")
        com.selnodex.Selnodex.purchasedProducts().firstOrNull { it in s.catalog.productIds }?.let { product ->
            val key = c.user?.id ?: s.installs[installId]?.userId ?: "install:$installId"
            if (s.subs[key]?.productId != product) {
                s.subs[key] = Sub(product, "selnodex:$key", s.now(), s.now().plusSeconds((if ("year" in product) 365L else 30L) * 86400))
            }
        }
        return ok(s.entitlement(installId, c.user?.id, "sync"))
    }

    private fun appConfig(c: Call): MockResponse {
        val app = s.catalog.app; val latest = latestAndroid ?: app.s("latestAndroidVersion"); val min = minAndroid ?: app.s("minAndroidVersion"); val store = app.s("storeUrl")
        fun older(a: String?, b: String?): Boolean {
            val x = a?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false; val y = b?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
            return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
        }
        val v = c.q("version")
        return ok(obj(
            "latestIOSVersion" to app.s("latestIOSVersion"), "latestAndroidVersion" to latest,
            "androidUpdate" to if (older(v, latest)) obj("channel" to (c.q("installer") ?: "play"), "storeName" to "Google Play", "latestVersion" to latest, "url" to store, "webUrl" to store) else null,
            "forceUpdate" to if (older(v, min)) obj("reason" to "unsupported_version", "latestVersion" to latest, "minVersion" to min, "storeName" to "Google Play", "url" to store, "webUrl" to store) else null,
            "backend" to obj("commit" to "stub", "branch" to "local", "environment" to "stub", "startedAt" to startedAt),
            "contactEmail" to app.s("contactEmail"), "contactWhatsAppUrl" to app.s("contactWhatsAppUrl"), "apiBaseUrls" to listOf(base),
        ))
    }

    private fun createProfile(c: Call): MockResponse {
        val installId = c.need("installId"); val deviceId = c.opt("deviceId")
        val pr = s.profiles.values.find { it.installId == installId } ?: run {
            val d = deviceId ?: fail(400, "missing_deviceId")
            val count = s.profiles.values.count { it.deviceId == d }
            if (count >= s.features(s.premium(installId, c.user?.id ?: s.deviceUser[d])).i("maxProfiles")!!) fail(403, "profile_limit")
            if (count == 0) s.notify(d, "welcome", installId, mapOf("en" to mapOf("title" to "Welcome to Gartania", "body" to "Set up languages and limits in the parent area.")))
            Profile(newId("p_"), installId, d).also { it.ordinal = c.body.i("ordinal") ?: (count + 1); s.profiles[it.id] = it }
        }
        s.install(installId)
        c.user?.let { u -> s.install(installId).userId = u.id; pr.deviceId?.let { s.deviceUser[it] = u.id } }
        return ok(update(pr, c.body).json())
    }

    private fun update(pr: Profile, b: JsonObject): Profile {
        b.s("customName")?.let { pr.customName = it }; b.s("dob")?.let { pr.dob = it }; b.b("dobIsDefault")?.let { pr.dobIsDefault = it }
        (b.strs("languages") ?: b.s("language")?.let { listOf(it) })?.let { pr.languages = it }; b.s("avatarRef")?.let { pr.avatarRef = it }
        return pr
    }

    private fun feed(c: Call): MockResponse {
        val f = Filter(c.url, s.today()); val (all, hidden) = s.allowed(f); val list = s.inLanguages(f, all)
        fun js(l: List<Vid>) = l.map { s.catalog.videoJson(it, f.appLanguage) }
        return ok(obj(
            "videos" to js(list.drop(f.cursor).take(f.limit)),
            "today" to if (c.q("includeTodaySection") == "true") js(list.filter { it.ageDays <= 3 }.take(6)) else null,
            "new" to if (c.q("includeNewSection") == "true") js(list.filter { it.ageDays <= 14 }.sortedBy { it.ageDays }.take(10)) else null,
            "otherLanguages" to if (f.languages.isEmpty()) null else js((all - list.toSet()).take(5)),
            "strictFilterHiddenCount" to hidden.size, "feedSessionId" to newId("fs_"),
            "nextCursor" to (f.cursor + f.limit).takeIf { it < list.size },
        ))
    }

    private fun search(c: Call): MockResponse {
        val query = c.need("q").trim().lowercase()
        s.searches[query] = (s.searches[query] ?: 0) + 1
        val f = Filter(c.url, s.today()); val (all, hidden) = s.allowed(f)
        val hits = all.filter { s.matches(it, query) }; val inLang = s.inLanguages(f, hits)
        val blockedShow = f.installId?.let { s.installs[it] }?.blockedShows?.keys?.mapNotNull { k -> s.catalog.shows.find { it.key == k } }
            ?.find { sh -> (sh.names.values + sh.terms).any { query in it.lowercase() || it.lowercase() in query } }
        fun js(l: List<Vid>) = l.map { s.catalog.videoJson(it, f.appLanguage) }
        return ok(obj(
            "videos" to js(inLang.drop(f.cursor).take(f.limit)), "otherLanguages" to js((hits - inLang.toSet()).take(5)),
            "suggested" to if (hits.isEmpty()) js(s.inLanguages(f, all).take(6)) else null,
            "didYouMean" to if (hits.isEmpty()) s.catalog.videos.flatMap { it.title.lowercase().split(' ') }.filter { it.length > 3 && it.startsWith(query.take(3)) }.distinct().take(3) else null,
            "unavailableShow" to blockedShow?.let { obj("key" to it.key, "names" to it.names) },
            "strictFilterHiddenCount" to hidden.count { s.matches(it, query) }, "feedSessionId" to newId("fs_"),
            "nextCursor" to (f.cursor + f.limit).takeIf { it < inLang.size },
        ))
    }

    private fun topics(c: Call): MockResponse {
        val f = Filter(c.url, s.today()); val list = s.inLanguages(f, s.allowed(f, ignoreCluster = true).first)
        val topics = s.catalog.topics.mapNotNull { t ->
            val vs = list.filter { it.topic == t.label }
            if (vs.isEmpty()) return@mapNotNull null
            val svg = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 24 24'><text x='6' y='18'>${t.label[0].uppercaseChar()}</text></svg>"
            obj("clusterLabel" to t.label, "name" to t.names.pick(c.lang), "shortName" to t.short.pick(c.lang),
                "iconDataUrl" to if (c.q("includeIconData") == "true") "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(svg.toByteArray()) else null,
                "allowedVideoCount" to vs.size, "averageEntertainingScore" to vs.map { minOf(1.0, Math.log10(it.views + 1.0) / 8) }.average())
        }
        val sort = c.q("sort") ?: "count"
        return ok(obj("topics" to if (sort == "entertaining") topics.sortedByDescending { it.d("averageEntertainingScore") } else topics.sortedByDescending { it.i("allowedVideoCount") }, "sort" to sort))
    }

    private fun languageMix(c: Call): MockResponse {
        val f = Filter(c.url, s.today()); val all = s.allowed(f).first
        val codes = f.languages.ifEmpty { s.catalog.languages }
        val counts = codes.associateWith { code -> all.count { it.language == code } }; val total = maxOf(1, counts.values.sum())
        val region = c.q("region"); val appLanguage = c.q("appLanguage")
        return ok(obj(
            "basis" to if (f.languages.isEmpty()) "catalog" else "request",
            "mix" to counts.map { (code, n) -> obj("language" to Locale(code).getDisplayLanguage(Locale(code)), "code" to code, "share" to n.toDouble() / total) },
            "regions" to listOfNotNull(region), "deviceRegion" to region, "offered" to s.catalog.languages,
            "appLanguage" to appLanguage, "appLanguageMissing" to appLanguage?.let { it !in s.catalog.languages },
        ))
    }

    /** Levels 1 (strictest) to 10, each letting through the harm scores up to [harmLimit] of it, as the lists do. */
    private fun filterLevels(c: Call): MockResponse {
        val f = Filter(c.url, s.today()); val inst = f.installId?.let { s.installs[it] }
        val base = s.inLanguages(f, s.catalog.videos.filter { !s.hiddenFor(it, inst) && (f.spooky || !it.spooky) })
        fun limit(level: Int) = harmLimit(level.toDouble())
        fun count(level: Int, minSeconds: Int) = if (level == 0) 0 else base.count { it.harm <= limit(level) && it.seconds >= minSeconds }
        return ok(obj(
            "defaultLevel" to 5, "defaultMinDurationSeconds" to 60,
            "levels" to (1..10).map { lv ->
                obj("level" to lv, "allowedCount" to count(lv, 0), "newlyAllowedCount" to count(lv, 0) - count(lv - 1, 0),
                    "exampleChannels" to base.filter { it.harm <= limit(lv) && (lv == 1 || it.harm > limit(lv - 1)) }.mapNotNull { s.catalog.channel(it.channelId)?.title }.distinct().take(3))
            },
            // The stops are the app's video lengths (IntervalPicker).
            "durationStops" to listOf(0, 120, 300, 600, 1200, 1800, 3600).map { m -> obj("minSeconds" to m, "allowedCount" to count(5, m), "allowedCountByLevel" to (1..10).map { count(it, m) }) },
        ))
    }

    private fun favorites(installId: String, lang: String): JsonObject {
        val plays = s.plays(installId)
        return obj("installId" to installId, "videos" to s.install(installId).favorites.entries.reversed().map { (id, at) ->
            obj("videoId" to id, "watchedAt" to at.toString(), "eventName" to "favorite", "watchCount" to plays.count { it.videoId == id },
                "video" to s.catalog.video(id)?.let { s.catalog.videoJson(it, lang) })
        })
    }

    private fun blockableShows(c: Call): MockResponse {
        val f = Filter(c.url, s.today()); val inst = s.install(c.need("installId")); val plays = s.plays(inst.id)
        return ok(obj("viewerRegion" to c.q("region"), "shows" to s.catalog.shows.map { sh ->
            val vs = s.catalog.videos.filter { it.show == sh.key }; val inLang = s.inLanguages(f, vs)
            obj("showKey" to sh.key, "names" to sh.names, "searchTerms" to sh.terms, "videoCount" to inLang.size,
                "channelCount" to vs.map { it.channelId }.distinct().size, "thumbnailUrl" to vs.firstOrNull()?.let { "https://i.ytimg.com/vi/${it.id}/hqdefault.jpg" },
                "isFranchise" to sh.franchise, "watchedCount" to plays.count { p -> vs.any { it.id == p.videoId } }, "blocked" to (sh.key in inst.blockedShows),
                "hiddenReason" to s.catalog.channel(sh.channelId)?.unsafe, "videoLanguageCodes" to vs.map { it.language }.distinct())
        }))
    }

    private fun setShow(c: Call, key: String, blocked: Boolean): MockResponse {
        val inst = s.install(c.need("installId"))
        s.catalog.shows.find { it.key == key } ?: fail(404, "no_such_show")
        if (blocked) inst.blockedShows.getOrPut(key) { newId("br_") } else inst.blockedShows.remove(key)
        return ok(obj("installId" to inst.id, "showKey" to key, "blocked" to blocked, "blockRuleId" to inst.blockedShows[key]))
    }

    /** A channel as an install sees it: one the parent added is in that install's catalogue too. */
    private fun channelJson(ch: Channel, inst: Install) = s.catalog.videos.filter { it.channelId == ch.id }.let { vs ->
        val inCatalog = ch.inCatalog || ch.id in inst.parentChannels
        obj("channelId" to ch.id, "title" to ch.title, "handle" to ch.handle, "thumbnailUrl" to "https://yt3.ggpht.com/${ch.id}", "subscriberCount" to ch.subscribers,
            "videoCount" to vs.size, "catalogVideoCount" to if (inCatalog) vs.size else 0, "inCatalog" to inCatalog, "added" to (ch.id in inst.parentChannels),
            "allowedVideoCount" to vs.count { !s.hiddenFor(it, inst) }, "syncPending" to false, "blocked" to ("channel:${ch.id}" in inst.blocks || ch.unsafe != null),
            "blockedReason" to ch.unsafe)
    }

    /** The batch of EventTracker.buildBatchPayload; playback events carry videoId and watchSeconds in their payload. */
    private fun events(c: Call): MockResponse {
        val list = c.body["events"] as? JsonArray ?: fail(400, "missing_events")
        list.forEach { e ->
            val o = e as? JsonObject ?: fail(400, "bad_event"); val payload = o.o("payload") ?: JsonObject(emptyMap())
            s.events += Event(o.s("install_id") ?: c.body.s("install_id") ?: fail(400, "missing_install_id"), o.s("event_name") ?: fail(400, "missing_event_name"),
                payload.s("videoId"), o.s("playback_session_id"), payload.s("watchSeconds")?.toDoubleOrNull()?.toInt() ?: 0,
                o.s("client_timestamp")?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() } ?: s.now())
        }
        return ok(obj("accepted" to list.size, "total" to s.events.size))
    }

    /** The TV relay: a sender (token from api/tv/sessions) and the TV (role=receiver&pairId=…) talk through the server. */
    private fun socket(c: Call): MockResponse {
        val role = c.q("role") ?: "sender"
        val pair = if (role == "sender") {
            val (pr, exp) = s.tvSessions[c.need("token")] ?: fail(401, "invalid_token")
            if (!exp.isAfter(s.now())) fail(401, "token_expired")
            pr
        } else s.pairs.find { it.pairId == c.need("pairId") } ?: fail(404, "no_such_pair")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(s) { sockets.getOrPut(pair.pairId) { mutableListOf() }.add(role to webSocket) }
            }
            override fun onMessage(webSocket: WebSocket, text: String) {
                synchronized(s) {
                    val peers = sockets[pair.pairId].orEmpty().filter { it.first != role }.map { it.second }
                    val type = runCatching { Json.parseToJsonElement(text).jsonObject.s("type") }.getOrNull()
                    when {
                        peers.isNotEmpty() -> peers.forEach { it.send(text) }
                        type == "query" -> webSocket.send(obj("v" to 1, "type" to "state", "connected" to false).toString())
                        else -> webSocket.send(obj("v" to 1, "type" to "error", "reason" to "tv_offline", "for" to type).toString())
                    }
                }
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                drop(webSocket); webSocket.close(1000, null)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
            private fun drop(ws: WebSocket) = synchronized(s) { sockets[pair.pairId]?.removeIf { it.second === ws }; Unit }
        })
    }

    /** Takes the home feed (`api/youtube/allowed-videos`) down while [down]: it is answered 503 "unavailable". */
    fun failFeed(down: Boolean) = synchronized(s) { feedDown = down }

    /** How many feed requests were answered 503 while the feed was down. */
    fun refusedFeeds(): Int = synchronized(s) { refused }

    private var feedDown = false
    private var refused = 0

    private fun outage(c: Call): MockResponse? = synchronized(s) {
        if (!feedDown || c.path != "api/youtube/allowed-videos") return null
        refused++
        ok(obj("error" to "unavailable", "message" to "unavailable"), 503)
    }
}
