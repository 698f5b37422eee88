// Stand-in for the app's backend (api.tvapp.example), which cannot be had here: what it works out
// from the recorded analytics events (analytics/events/batch): watch history, weekly reports, the
// activity summary and the notifications that announce reports.
package backend

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import kotlinx.serialization.json.JsonObject

/** One playback: the events of one playback session, its length the most seconds they report. */
internal class Play(val videoId: String, val at: Instant, val seconds: Int) {
    val day: LocalDate get() = at.atZone(ZoneOffset.UTC).toLocalDate()
}

internal fun State.plays(installId: String): List<Play> =
    events.filter { it.installId == installId && it.videoId != null && it.name.startsWith("playback_") }
        .groupBy { it.playback ?: "${it.videoId}@${it.at}" }.values
        .map { evs -> Play(evs[0].videoId!!, evs.minOf { it.at }, evs.maxOf { it.seconds }) }

/** WatchListResponse: one item per video, most recent first (or most played first), at most k. */
internal fun State.watchList(installId: String, k: Int?, mostViewed: Boolean, lang: String): JsonObject {
    val byVideo = plays(installId).groupBy { it.videoId }.entries
        .sortedWith(if (mostViewed) compareByDescending { it.value.size } else compareByDescending { e -> e.value.maxOf { it.at } })
    val items = byVideo.take(k ?: 200).map { (id, ps) ->
        obj("videoId" to id, "watchedAt" to ps.maxOf { it.at }.toString(), "eventName" to "playback_started", "watchCount" to ps.size,
            "video" to catalog.video(id)?.let { catalog.videoJson(it, lang) })
    }
    return obj("installId" to installId, "videos" to items)
}

internal fun weekOf(d: LocalDate): LocalDate = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

/** The weeks with plays that have ended, newest first. */
internal fun State.reportWeeks(installId: String): List<LocalDate> =
    plays(installId).map { weekOf(it.day) }.distinct().filter { !it.plusDays(7).isAfter(today()) }.sortedDescending()

private fun minutes(ps: List<Play>) = ps.sumOf { it.seconds } / 60

internal fun State.reportSummary(installId: String, week: LocalDate): JsonObject {
    val ps = plays(installId)
    val cur = minutes(ps.filter { weekOf(it.day) == week }); val prev = minutes(ps.filter { weekOf(it.day) == week.minusWeeks(1) })
    return obj(
        "id" to "wr_${installId}_$week", "installId" to installId, "profileId" to profiles.values.find { it.installId == installId }?.id,
        "weekStart" to week.toString(), "createdAt" to week.plusDays(7).atStartOfDay().toInstant(ZoneOffset.UTC).toString(),
        "totalMinutes" to cur, "deltaMinutes" to cur - prev,
    )
}

/** ReportDetail for a report id "wr_{installId}_{weekStart}". */
internal fun State.reportDetail(id: String): JsonObject {
    val installId = id.removePrefix("wr_").substringBeforeLast('_')
    val week = runCatching { LocalDate.parse(id.substringAfterLast('_')) }.getOrNull() ?: fail(404, "no_such_report")
    if (!id.startsWith("wr_") || week !in reportWeeks(installId)) fail(404, "no_such_report")
    val all = plays(installId); val ps = all.filter { weekOf(it.day) == week }
    val before = all.filter { weekOf(it.day) < week }.map { it.videoId }.toSet()
    val channelsBefore = before.mapNotNull { catalog.video(it)?.channelId }.toSet()
    val total = minutes(ps); val prev = minutes(all.filter { weekOf(it.day) == week.minusWeeks(1) })
    val vids = ps.mapNotNull { p -> catalog.video(p.videoId)?.let { it to p } }
    val late = ps.filter { val h = it.at.atZone(ZoneOffset.UTC).hour; h >= 21 || h < 6 }.sumOf { it.seconds }
    val topCategories = vids.groupBy { it.first.topic }.map { (t, l) ->
        val s = l.sumOf { it.second.seconds }
        obj("key" to t, "names" to catalog.topic(t)?.names, "minutes" to s / 60, "share" to s.toDouble() / maxOf(1, ps.sumOf { it.seconds }))
    }.sortedByDescending { it.i("minutes") }
    val topChannels = vids.groupBy { it.first.channelId }.map { (c, l) ->
        obj("name" to catalog.channel(c)?.title, "minutes" to l.sumOf { it.second.seconds } / 60, "is_new" to (c !in channelsBefore))
    }.sortedByDescending { it.i("minutes") }
    val topShows = vids.groupBy { it.first.id }.map { (v, l) ->
        obj("videoId" to v, "title" to l[0].first.title, "channelName" to catalog.channel(l[0].first.channelId)?.title,
            "minutes" to l.sumOf { it.second.seconds } / 60, "plays" to l.size, "isNew" to (v !in before))
    }.sortedByDescending { it.i("minutes") }.take(5)
    val payload = obj(
        "schemaVersion" to 1, "weekStart" to week.toString(), "weekEnd" to week.plusDays(6).toString(), "timezone" to "UTC",
        "totalMinutes" to total, "plays" to ps.size,
        "dailyMinutes" to (0L..6L).map { d -> week.plusDays(d).let { day -> obj("date" to day.toString(), "minutes" to minutes(ps.filter { it.day == day })) } },
        "prevWeekMinutes" to prev, "deltaMinutes" to total - prev, "lateNightShare" to late.toDouble() / maxOf(1, ps.sumOf { it.seconds }),
        "educationalMinutes" to vids.filter { catalog.topic(it.first.topic)?.educational == true }.sumOf { it.second.seconds } / 60,
        "topCategories" to topCategories, "topChannels" to topChannels.take(5), "topShows" to topShows,
    )
    return reportSummary(installId, week).let { s -> obj("id" to id, "weekStart" to week.toString(), "createdAt" to s.s("createdAt"), "installId" to installId, "profileId" to s.s("profileId"), "payload" to payload) }
}

/** ActivitySummaryResponse over today (period "today"), the last 7 ("week") or 30 days ("month"), against the same span before it. */
internal fun State.activitySummary(installId: String, period: String, lang: String): JsonObject {
    val days = when (period) { "month" -> 30L; "today" -> 1L; else -> 7L }
    val end = today(); val start = end.minusDays(days - 1)
    val all = plays(installId)
    fun span(from: LocalDate, to: LocalDate) = all.filter { !it.day.isBefore(from) && !it.day.isAfter(to) }
    fun totals(ps: List<Play>): JsonObject {
        val active = ps.map { it.day }.distinct().size; val secs = ps.sumOf { it.seconds }
        val done = ps.count { p -> catalog.video(p.videoId)?.let { p.seconds >= it.seconds * 9 / 10 } == true }
        return obj("watchSeconds" to secs, "videoCount" to ps.map { it.videoId }.distinct().size, "playCount" to ps.size, "activeDays" to active,
            "completedCount" to done, "skippedCount" to ps.count { it.seconds < 10 }, "avgSecondsPerActiveDay" to if (active == 0) 0 else secs / active)
    }
    val ps = span(start, end)
    fun bucket(h: IntRange) = ps.filter { it.at.atZone(ZoneOffset.UTC).hour in h }.sumOf { it.seconds }
    val total = maxOf(1, ps.sumOf { it.seconds })
    val withVideo = ps.mapNotNull { p -> catalog.video(p.videoId)?.let { it to p } }
    return obj(
        "installId" to installId, "period" to when (days) { 30L -> "month"; 1L -> "today"; else -> "week" },
        "totals" to totals(ps), "previousTotals" to totals(span(start.minusDays(days), start.minusDays(1))),
        "daily" to (0 until days).map { d -> start.plusDays(d).let { day -> ps.filter { it.day == day }.let { l -> obj("date" to day.toString(), "watch_seconds" to l.sumOf { it.seconds }, "play_count" to l.size) } } },
        "timeOfDay" to obj("morning" to bucket(6..11), "afternoon" to bucket(12..17), "evening" to bucket(18..21), "night" to ps.sumOf { it.seconds } - bucket(6..21)),
        "categories" to withVideo.groupBy { it.first.topic }.map { (t, l) -> l.sumOf { it.second.seconds }.let { s -> obj("key" to t, "names" to catalog.topic(t)?.names, "watchSeconds" to s, "share" to s.toDouble() / total) } },
        "topVideos" to withVideo.groupBy { it.first }.map { (v, l) -> obj("videoId" to v.id, "watchSeconds" to l.sumOf { it.second.seconds }, "playCount" to l.size, "video" to catalog.videoJson(v, lang)) }
            .sortedByDescending { it.i("watchSeconds") }.take(5),
        "topChannels" to withVideo.groupBy { it.first.channelId }.map { (c, l) -> obj("channel" to catalog.channel(c)?.title, "watchSeconds" to l.sumOf { it.second.seconds }, "playCount" to l.size) }
            .sortedByDescending { it.i("watchSeconds") }.take(5),
    )
}

private val reportTexts = mapOf(
    "en" to mapOf("title" to "Your weekly report is ready", "body" to "See what was watched this week."),
    "es" to mapOf("title" to "Tu informe semanal está listo", "body" to "Mira lo que se vio esta semana."),
    "de" to mapOf("title" to "Dein Wochenbericht ist da", "body" to "Sieh dir an, was diese Woche geschaut wurde."),
)
private val groupTexts = mapOf(
    "weekly_report" to mapOf("en" to "Weekly reports", "es" to "Informes semanales", "de" to "Wochenberichte"),
    "welcome" to mapOf("en" to "Welcome", "es" to "Bienvenida", "de" to "Willkommen"),
    "subscription" to mapOf("en" to "Subscription", "es" to "Suscripción", "de" to "Abo"),
)

internal fun State.notify(deviceId: String, type: String, installId: String?, texts: Map<String, Map<String, String>>, reportId: String? = null, weekStart: String? = null) {
    val id = reportId?.let { "n_$it" } ?: newId("n_")
    if (id !in notices) notices[id] = Notice(id, deviceId, type, installId, now(), texts, reportId, weekStart, if (reportId != null) "reports/$reportId" else null)
}

/** NotificationsResponse for a device, after adding a notice for each finished weekly report of its profiles. */
internal fun State.notifications(deviceId: String): JsonObject {
    profiles.values.filter { it.deviceId == deviceId }.forEach { p ->
        reportWeeks(p.installId).forEach { w -> notify(deviceId, "weekly_report", p.installId, reportTexts, "wr_${p.installId}_$w", w.toString()) }
    }
    val mine = notices.values.filter { it.deviceId == deviceId }.sortedByDescending { it.createdAt }
    val groups = mine.groupBy { it.type }.map { (type, l) ->
        obj("key" to type, "texts" to groupTexts[type], "unreadCount" to l.count { !it.read }, "latestAt" to l[0].createdAt.toString(),
            "items" to l.map { n ->
                obj("id" to n.id, "type" to n.type, "installId" to n.installId, "createdAt" to n.createdAt.toString(), "read" to n.read, "texts" to n.texts,
                    "reportId" to n.reportId, "weekStart" to n.weekStart, "ctaRoute" to n.ctaRoute)
            })
    }
    return obj("deviceId" to deviceId, "totalUnread" to mine.count { !it.read }, "groups" to groups)
}
