/*
 * Holds one lambda class that handles several different jobs, chosen by the integer kind. Each
 * secondary constructor stores its five arguments in the third, fourth, first, second and fifth
 * slots in a fixed order, and invoke casts each slot back to its type before use. The list and
 * grid kinds receive a LazyListScope or LazyGridScope and add keyed items: a debug panel, an
 * episode grid, day schedules, and a searchable article list. The other kinds handle one event
 * each: a blank-picture report, a channel tap, an age change and a language change. Every branch
 * ends by returning Unit.
 */
package app.onboarding

import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.EntitlementResponse
import app.data.EventTracker
import app.data.InfoRow
import app.data.ParentChannel
import app.data.PrefsStore
import app.data.ProbeResult
import app.data.ReviewNudgeRules
import app.player.BlankPictureReport
import app.ui2.AccountSearchModel

/**
 * Every branch of invoke assumes that its slots hold the types that its own constructor put there.
 * A slot given the wrong type fails with a ClassCastException when invoke runs, not when the
 * object is built. The primary constructor is public, so kinds 0, 4 and 5 must be built with the
 * slots already in the order their branches read.
 */
class DebugPanelLambda(
    val third: Any?,
    val fourth: Any?,
    val first: Any?,
    val second: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 2 (debug panel) puts refreshTick in third, probe in fourth, context in first, settings
     * in second and probing in fifth.
     */
    constructor(
        context: Context,
        settings: PrefsStore,
        refreshTick: MutableState<*>,
        probe: MutableState<*>,
        probing: MutableState<*>,
    ) : this(refreshTick, probe, context, settings, probing, 2)

    /**
     * Kind 7 has no branch of its own and runs the else branch, which reads the article lists from
     * first and second, the query from third, the opened article from fourth and settings from
     * fifth.
     */
    constructor(
        newArticles: ArrayList<*>,
        earlierArticles: ArrayList<*>,
        searchQuery: MutableState<*>,
        settings: PrefsStore,
        openedArticle: MutableState<*>,
    ) : this(searchQuery, openedArticle, newArticles, earlierArticles, settings, 7)

    /**
     * Kind 3 puts selectedVideoId in third, expandedDays in fourth, schedules in first, childZones
     * in second and the language in fifth. These are the positions branch 3 reads them from.
     */
    constructor(
        schedules: List<*>,
        selectedVideoId: MutableState<*>,
        expandedDays: MutableState<*>,
        childZones: MutableState<*>,
        appLanguage: String,
    ) : this(selectedVideoId, expandedDays, schedules, childZones, appLanguage, 3)

    /**
     * Kind 6 puts standbyState in third, rebuildCounts in fourth, source in first, slotState in
     * second and tracker in fifth.
     */
    constructor(
        tracker: EventTracker,
        rebuildCounts: SnapshotStateList<*>,
        source: String,
        slotState: MutableIntState,
        standbyState: MutableState<*>,
    ) : this(standbyState, rebuildCounts, source, slotState, tracker, 6)

    /**
     * Kind 1 puts ageState in third, ageChanges in fourth, editedFields in first, trackedFields in
     * second and tracker in fifth.
     */
    constructor(
        ageState: MutableIntState,
        editedFields: Set<*>,
        trackedFields: Set<*>,
        tracker: EventTracker,
        ageChanges: MutableIntState,
    ) : this(ageState, ageChanges, editedFields, trackedFields, tracker, 1)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Builds the debug list: a watch-page override card, then one DebugInfoCard for each
            // of five titled sections.
            2 -> {
                val context = first as Context
                val settings = second as PrefsStore
                val prefs = settings.prefs
                val refreshTick = third as State<Int>
                val probe = fourth as State<ProbeResult?>
                val probing = fifth as State<Boolean>
                (input as LazyListScope).apply {
                    item("watch-page-override") {
                        // The tick is passed as a lambda, so the card reads its current value each
                        // time it calls the lambda, not the value at the moment this item was
                        // added.
                        WatchPageOverrideCard(settings, { refreshTick.value })
                    }
                    val appSection = "App" to ReviewNudgeRules.buildDeviceInfo(context)
                    val backendSection =
                        "Backend" to
                            ReviewNudgeRules.buildApiRows(
                                probe.value,
                                probing.value,
                            )
                    val nudgeSection = "Update nudge" to ReviewNudgeRules.buildNudgeInfo(settings)
                    // Read the tick so this block depends on it.
                    refreshTick.value
                    // Captured once, so every watermarkLabel call compares against the same
                    // instant.
                    val nowMs: Long = System.currentTimeMillis()
                    val bannerSnoozedUntil = settings.storeReviewSnoozedUntil
                    // A value of zero or less means no rest was ever set. A timestamp after nowMs
                    // is still active, and anything else has expired. For example, a snooze ending
                    // one hour from now is shown as "(active)".
                    fun watermarkLabel(ts: Long): String =
                        when {
                            ts <= 0L -> "never rested"
                            ts > nowMs -> "${ReviewNudgeRules.formatTimestamp(ts)} (active)"
                            else -> "${ReviewNudgeRules.formatTimestamp(ts)} (expired)"
                        }
                    // If no store review channel is set, the row shows the fallback text.
                    // Otherwise it shows the channel and the stored URL, or "no url" when no URL
                    // is stored.
                    val rateUsAt =
                        settings.storeReviewChannel?.let { target ->
                            "$target → ${prefs.getString("store_review_url", null) ?: "no url"}"
                        } ?: "— (backend asks nobody on this channel)"
                    val cardEntries = settings.parentZoneEntryCount
                    val cardLaterCount = prefs.getInt("review_prompt_later_count", 0)
                    val cardSnoozedUntil = prefs.getLong("review_prompt_snoozed_until", 0L)
                    val cardSent = prefs.getBoolean("review_prompt_sent", false)
                    val cardDeclined = prefs.getBoolean("review_prompt_declined", false)
                    // The "Card would show now" row compares the card snooze against this second
                    // clock read, not against nowMs.
                    val checkedAtMs = System.currentTimeMillis()
                    val asks =
                        listOf(
                            InfoRow(
                                "Parent-zone entries",
                                "${settings.parentZoneEntryCount} (banner asks at 5)",
                            ),
                            InfoRow("Rate us at", rateUsAt),
                            InfoRow(
                                "Banner rest",
                                "${watermarkLabel(bannerSnoozedUntil)} · " +
                                    "${prefs.getInt("store_review_later_count", 0)} later(s)",
                            ),
                            InfoRow(
                                "Card rest",
                                "${watermarkLabel(prefs.getLong("review_prompt_snoozed_until", 0L))} · " +
                                    "${prefs.getInt("review_prompt_later_count", 0)} later(s)${when {
                                        prefs.getBoolean("review_prompt_sent", false) -> " · SENT"
                                        prefs.getBoolean("review_prompt_declined", false) -> " · DECLINED"
                                        else -> ""
                                    }}",
                            ),
                            InfoRow(
                                "Card would show now (asks at 3)",
                                if (
                                    !cardSent &&
                                    !cardDeclined &&
                                    cardLaterCount < 3 &&
                                    cardEntries >= 3 &&
                                    checkedAtMs >= cardSnoozedUntil
                                ) "YES" else "no",
                            ),
                            InfoRow(
                                "Banner would show now",
                                if (
                                    ReviewNudgeRules.shouldNudge(
                                        parentZoneEntries = settings.parentZoneEntryCount,
                                        laterCount = prefs.getInt("store_review_later_count", 0),
                                        snoozedUntilMs = bannerSnoozedUntil,
                                        storeReviewUrl = prefs.getString("store_review_url", null),
                                    )
                                ) "YES" else "no",
                            ),
                        )
                    val identitySection =
                        "Identity" to ReviewNudgeRules.buildProfileInfo(settings)
                    // Item keys are built from the section titles, and lazy lists need unique
                    // keys, so the five titles must stay distinct.
                    listOf(appSection, backendSection, nudgeSection,
                        "Review asks" to asks, identitySection).forEach { (title, rows) ->
                        item("section-$title") { DebugInfoCard(title, rows) }
                    }
                }
            }

            // This grid adds one card per episode, keyed by videoId, then a single unkeyed nudge
            // item at the end. Two episodes with the same videoId would give duplicate keys.
            5 -> {
                val onTap = first as () -> Unit
                val nudgeState = second as State<*>
                val episodes = third as List<EpisodeEntry>
                val settings = fourth as PrefsStore
                val onDismiss = fifth as () -> Unit
                (input as LazyGridScope).apply {
                    items(episodes, key = { entry -> entry.videoId }) { entry ->
                        EpisodeCard(
                            entry = entry,
                            episodes = episodes,
                            settings = settings,
                            onClick = onTap,
                        )
                    }

                    item {
                        NudgeSection(
                            state = nudgeState,
                            dataState = episodes,
                            onDismiss = onDismiss,
                            onTap = onTap,
                        )
                    }
                }
            }

            // One DaySection is added per schedule, keyed by channelId and date. Two schedules
            // sharing both values would collide.
            3 -> {
                val schedules = first as List<CodeArticle>
                val childZones = second as MutableState<String>
                val selectedVideoId = third as MutableState<String?>
                val expandedDays = fourth as MutableState<*>
                val appLanguage = fifth as String
                (input as LazyListScope).items(
                    schedules,
                    key = { schedule -> "${schedule.channelId}-${schedule.date}" },
                ) { schedule ->
                    DaySection(
                        schedule = schedule,
                        schedules = schedules,
                        selectedVideoId = selectedVideoId,
                        expandedDays = expandedDays,
                        childZones = childZones,
                        appLanguage = appLanguage,
                    )
                }
            }

            // Handles a blank-picture report. It writes a warning log line, then sends a
            // client_error event whose detail string and separate fields describe the same report.
            6 -> {
                val source = first as String
                val slotState = second as MutableIntState
                val standbyState = third as State<Boolean>
                val rebuildCounts = fourth as SnapshotStateList<Int>
                val tracker = fifth as EventTracker
                val report = input as BlankPictureReport

                Log.w("KiddoPlayer", "picture ${report.reason}: ${report.videoId} playing at ${report.positionSeconds}s, brightest pixel ${report.maxLuma}")
                // Becomes an empty string when no WebView package is reported.
                val webViewVersion = WebView.getCurrentWebViewPackage()?.versionName ?: ""
                // toInt drops any fractional part of the position.
                val position = report.positionSeconds.toInt()
                // The sum of the first two counts. The list must hold at least two entries, or
                // this read throws. For example, counts [2, 1] are reported as rebuilds=3.
                val rebuilds = rebuildCounts[0] + rebuildCounts[1]
                tracker.track(
                    "client_error",
                    source,
                    mapOf(
                        "context" to "player_blank_video",
                        "detail" to "surface=player reason=${report.reason} video=${report.videoId} " +
                            "pos=$position luma=${report.maxLuma} " +
                            "sawPicture=${report.sawPictureFirst} " +
                            "rebuilds=$rebuilds " +
                            "slot=${slotState.intValue} standby=${standbyState.value} " +
                            "webview=$webViewVersion",
                        "webViewVersion" to webViewVersion,
                        "videoId" to report.videoId,
                        "positionSeconds" to position.toString(),
                        "blankLuma" to report.maxLuma.toString(),
                        "reason" to report.reason,
                        "sawPicture" to report.sawPictureFirst.toString(),
                        "playerRebuilds" to (rebuildCounts[0] + rebuildCounts[1]).toString(),
                    ),
                )
            }

            // Handles a tap on a channel row. The tap removes, adds, parks the channel for the
            // warning, or asks for premium.
            4 -> {
                val model = third as AccountSearchModel
                val settings = fourth as PrefsStore
                val onAdd = first as (ParentChannel) -> Unit
                val onRemove = second as (ParentChannel) -> Unit
                val onNeedsPremium = fifth as () -> Unit
                val channel = input as ParentChannel
                val following = channel.added
                val channelId = channel.channelId

                // A channel whose id is already in selectedIds or mutex is ignored entirely.
                if (channelId !in model.selectedIds && channelId !in model.mutex) {
                    // Only adding a channel has to fit under the plan's limit.
                    if (!following) {
                        val entitlement = settings.entitlementCache.value as EntitlementResponse?
                        val channelCount = model.results.value.size
                        // A limit applies only when the f0 check passes and parentChannels is
                        // positive. Zero, a negative value or a missing value means no cap.
                        val limit =
                            if (io.sentry.config.a_2.f0(entitlement)) {
                                entitlement?.features?.parentChannels?.takeIf { it > 0 }
                            } else {
                                null
                            }
                        // For example, with a limit of 3 and three results, the tap calls
                        // onNeedsPremium and returns without adding the channel.
                        if (limit != null && channelCount >= limit) {
                            onNeedsPremium()
                            return Unit
                        }
                    }
                    // Removing a channel that is already followed skips both the limit and the
                    // warning check.
                    if (following) {
                        onRemove(channel)
                    } else if (settings.prefs.getBoolean("parent_channels_warning_seen", false)) {
                        onAdd(channel)
                    } else {
                        // Before the warning has been seen, the channel is parked in pendingWarningChannel
                        // instead of being added, presumably so the warning can be shown first.
                        model.pendingWarningChannel.value = channel
                    }
                }
            }

            // Stores the new age, records the "age" field change, then bumps ageChanges so that
            // code observing the counter sees a change even when the same age is chosen again.
            1 -> {
                val ageState = third as MutableIntState
                val editedFields = first as MutableSet<String>
                val trackedFields = second as MutableSet<String>
                val tracker = fifth as EventTracker
                val ageChanges = fourth as MutableIntState
                val age = input as Int
                ageState.intValue = age
                trackSettingChanged(editedFields, trackedFields, tracker, "age")
                ageChanges.intValue = ageChanges.intValue + 1
            }

            // Stores the language code and sets the changed flag before the "app_language" field
            // change is recorded.
            0 -> {
                val languageState = third as MutableState<String>
                val changedState = fourth as MutableState<Boolean>
                val editedFields = first as MutableSet<String>
                val trackedFields = second as MutableSet<String>
                val tracker = fifth as EventTracker
                val code = input as String
                languageState.value = code
                changedState.value = true
                trackSettingChanged(editedFields, trackedFields, tracker, "app_language")
            }

            else -> {
                val newArticles = first as List<CodeArticle>
                val earlierArticles = second as List<CodeArticle>
                val searchQuery = third as MutableState<String>
                val openedArticle = fourth as MutableState<*>
                val settings = fifth as PrefsStore
                (input as LazyListScope).apply {
                    item("search") {
                        SearchScreen(query = searchQuery)
                    }
                    if (newArticles.isNotEmpty()) {
                        item("header-new") { SectionHeader("New for you") }
                        // Keys for both lists use channelId and date, so the same article must not
                        // appear in both lists.
                        items(
                            count = newArticles.size,
                            key = { index ->
                                val schedule = newArticles[index]
                                "${schedule.channelId}-${schedule.date}"
                            },
                        ) { index ->
                            ArticleRow(
                                articles = newArticles,
                                index = index,
                                settings = settings,
                                openedArticle = openedArticle,
                            )
                        }
                        if (earlierArticles.isNotEmpty()) {
                            item("header-earlier") { SectionHeader("Earlier") }
                        }
                    }
                    items(
                        count = earlierArticles.size,
                        key = { index ->
                            val schedule = earlierArticles[index]
                            "${schedule.channelId}-${schedule.date}"
                        },
                    ) { index ->
                        ArticleRow(
                            articles = earlierArticles,
                            index = index,
                            settings = settings,
                            openedArticle = openedArticle,
                        )
                    }
                    // A zero-height spacer with a fixed key ends the list.
                    item("bottom-inset") { Spacer(modifier = Modifier.height(0.dp)) }
                }
            }
        }
        // Kind 4 returns Unit early when the plan limit is reached; every other path reaches this
        // line.
        return Unit
    }
}
