package app.data

import androidx.compose.runtime.mutableStateOf
import app.ui2.PreferenceToggleAction
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Android-side analytics event tracker.
 * Sends batched events to analytics/events/batch.
 */
class EventTracker(
    private val api: ApiClient,
    private val identity: AppSettings,
    private val installSource: String?,
) {
    @Volatile private var enabled: Boolean = false
    /**
     * Minted anew by SessionTracker for each foreground session; the same value goes into every event
     * and every batch header of that session.
     */
    @Volatile private var sessionId = UUID.randomUUID().toString().lowercase()
    @Volatile private var lastEventTime: Long = 0
    // Bounded buffer; the oldest events are dropped when it is full
    private val eventChannel = Channel<JsonObject>(capacity = 500, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    @Volatile private var flushing = false
    private val seenIds = ConcurrentHashMap.newKeySet<String>()

    init {
        // Start the single background uploader
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { uploadEvents() }
    }

    /**
     * Runs for the life of the scope and sends one batch per pass, holding 1 to 50 events. receive
     * suspends until an event exists, so an empty batch is never posted.
     */
    private suspend fun uploadEvents() {
        while (true) {
            // Batch up to 50 events
            val batch = ArrayList<JsonObject>()
            // Wait for at least one event
            batch.add(eventChannel.receive())
            // Drain more without blocking
            while (batch.size < 50) {
                // tryReceive fails at once on an empty channel, so the drain stops at the first
                // gap instead of waiting for the batch to fill.
                val next = eventChannel.tryReceive().getOrNull() ?: break
                batch.add(next)
            }
            // A failed batch is dropped, not re-queued
            runCatching {
                // lastUploadTime is updated only when postToPath returns without throwing. It is
                // shared by every tracker instance through the companion.
                api.postToPath("analytics/events/batch", buildBatchPayload(batch).toString())
                lastUploadTime = System.currentTimeMillis()
            }
        }
    }

    private fun buildBatchPayload(events: List<JsonObject>) = buildJsonObject {
        put("source", "android")
        put("install_id", identity.deviceId)
        put("session_id", sessionId)
        put("app_version", "1.0.43")
        put("build_number", "44")
        put("os_version", android.os.Build.VERSION.RELEASE)
        put("device_model", android.os.Build.MODEL)
        put("timezone", java.util.TimeZone.getDefault().id)
        put("locale", java.util.Locale.getDefault().toString())
        installSource?.let { put("install_source", it) }
        // Assign A/B variant and include in batch
        val (variant, source) = identity.pageVariantOverride.value?.let {
            Pair(it, AssignmentSource.FORCED)
        } ?: WatchVariant.findWatchVariant(identity.pageVariant)?.let {
            Pair(it, AssignmentSource.RANDOM)
        } ?: Pair(null, null)
        if (variant != null && source != null) {
            put("watch_page_variant", variant.label)
            put("watch_page_variant_source", source.label)
        }
        put("environment", "production")
        putJsonArray("events") { events.forEach { add(it) } }
    }

    /**
     * Null payload values are dropped, not sent as JSON null. trySend never suspends; with
     * DROP_OLDEST a full buffer evicts the oldest queued event so this one is kept.
     */
    fun track(eventName: String, playbackSessionId: String? = null, payload: Map<String, String?> = emptyMap()) {
        val event = buildJsonObject {
            put("event_id", UUID.randomUUID().toString().lowercase())
            put("event_name", eventName)
            put("client_timestamp", Instant.now().toString())
            put("install_id", identity.deviceId)
            put("session_id", sessionId)
            if (playbackSessionId != null) put("playback_session_id", playbackSessionId)
            put("payload", buildJsonObject { payload.forEach { (k, v) -> if (v != null) put(k, v) } })
        }
        eventChannel.trySend(event)
        lastEventTime = System.currentTimeMillis()
    }

    /** [track] with a property map and no playback session. */
    fun track(eventName: String, payload: Map<String, String?>) = track(eventName, null, payload)

    fun notificationShown(notification: NotificationItemModel, prefs: PrefsStore) =
        track("notification_shown", notificationPayload(notification, prefs))

    fun notificationOpened(notification: NotificationItemModel, prefs: PrefsStore) =
        track("notification_opened", notificationPayload(notification, prefs))

    fun notificationDismissed(notification: NotificationItemModel, prefs: PrefsStore) =
        track("notification_dismissed", notificationPayload(notification, prefs))

    private fun notificationPayload(notification: NotificationItemModel, prefs: PrefsStore) = mapOf(
        "notificationId" to notification.id,
        "type" to notification.type,
        "reportId" to notification.reportId,
        "profileId" to prefs.activeProfileId,
    )

    companion object {
        @Volatile
        var lastUploadTime: Long = 0L
    }

    /** [track] without a playback session, as the onboarding and nudge code calls it. */
    fun log(eventName: String, payload: Map<String, String?> = emptyMap()) = track(eventName, payload)

    /** The block-shows list's first search on a screen, named like its "show_block_list_opened". */
    fun trackBlockShowsSearch() = track("show_block_list_searched", emptyMap())

    /** The parent's cinema-mode switches, kept in the prefs file; a change is stored and tracked (PreferenceToggleAction 3 and 4). */
    var cinemaModeAutoLockEnabled: Boolean
        get() = identity.prefs.getBoolean("cinema_auto_lock", false)
        set(value) = PreferenceToggleAction(3, this, identity, mutableStateOf<Any>(value)).invoke(value)

    var cinemaModePinningEnabled: Boolean
        get() = identity.prefs.getBoolean("cinema_pinning", true)
        set(value) = PreferenceToggleAction(4, this, identity, mutableStateOf<Any>(value)).invoke(value)

    // The session state SessionTracker reads and sets as activities start and stop.
    fun isEnabled() = enabled
    fun setEnabled(value: Boolean) { enabled = value }
    fun clearDedup() = seenIds.clear()
    fun setSessionId(id: String) { sessionId = id }
    fun isFlushingEnabled() = flushing
    fun setFlushingEnabled(value: Boolean) { flushing = value }
    fun getLastEventTime() = lastEventTime

    /** [track] of a session event with its properties. */
    fun trackEvent(eventName: String, payload: Map<String, String?>) = track(eventName, payload)

    /** [track] of an event raised on [screen], which goes with the properties. */
    fun trackFrom(eventName: String, screen: String, payload: Map<String, String?>) =
        track(eventName, payload + ("screen" to screen))

    /** A weekly report opened: "report_viewed", and its week kept as the last one seen of its install (see [PrefsStore.lastSeenReportWeek]). */
    fun markSeen(report: WeeklyReportSummary, prefs: PrefsStore) {
        val installId = report.installId ?: prefs.deviceId
        track("report_viewed", mapOf("report_id" to report.id, "week_start" to report.weekStart, "install_id" to installId))
        val week = report.weekStart ?: return
        if (week > prefs.lastSeenReportWeek(installId)) prefs.prefs.edit().putString("last_seen_report_week:$installId", week).apply()
    }

    /** A weekly report shared to [destination] as a card of [cardStyle]: "report_shared". */
    fun shareReport(report: WeeklyReportSummary, destination: String, cardStyle: String) = track(
        "report_shared",
        mapOf("report_id" to report.id, "week_start" to report.weekStart, "destination" to destination, "card_style" to cardStyle),
    )

    /** [track] of an event with its properties, as the player reports its client errors. */
    fun reportEvent(eventName: String, payload: Map<String, String?>) = track(eventName, payload)

    /** [track] of an event with its properties, as the player rail logs a pick. */
    fun logEvent(eventName: String, payload: Map<String, String?>) = track(eventName, payload)

    /** The background upload loop ([uploadEvents]) for a caller outside this class (UploadEventsContinuation). */
    suspend fun runUploads() = uploadEvents()
}
