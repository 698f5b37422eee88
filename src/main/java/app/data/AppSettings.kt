package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.billing.PaywallLoader
import com.selnodex.Selnodex
import fade.ScreenFade
import kotlinx.serialization.json.Json
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class PrefsStore(context: Context) {

    /**
     * Property initializers run top to bottom, so every field read during construction, including
     * by init, must be declared before the code that reads it.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("gartania_state", Context.MODE_PRIVATE)

    @Volatile var loaded: Boolean = false

    /** Parsed schedule, kept after the first read or write. */
    private var cachedSchedule: ScreenTimeSchedule? = null

    /** Checked before [deviceId] is created, so it tells a fresh install from an existing one. */
    private val wasFirstInstall = !prefs.contains("device_id")

    var deviceId: String = getOrCreateId("device_id")

    /** Watch-page variant, assigned once per install and then kept. Existing installs without a
     *  stored variant get "legacy"; fresh installs draw from the experiment weights. */
    val pageVariant: String = run {
        val stored = prefs.getString("watch_page_variant", null)
        // Weights are stored as "id:weight" pairs joined by commas, e.g. "a:3,b:1" gives {a=3,
        // b=1}. Entries with an empty id, a missing or non-numeric weight, or a negative weight
        // are dropped.
        val weights = prefs.getString(EXPERIMENT_WEIGHTS_KEY, "").orEmpty()
            .split(",").mapNotNull { entry ->
                val id = entry.substringBefore(":").trim()
                val w = entry.substringAfter(":", "").trim().toIntOrNull()
                if (id.isEmpty() || w == null || w < 0) null else id to w
            }.toMap()
        // A stored variant always wins; only a fresh install with nothing stored draws from the
        // weights.
        val variant = stored ?: if (wasFirstInstall) WatchVariant.pickWeighted(weights).id else "legacy"
        // The variant and its assignment time are written once, so later launches return the same
        // value.
        if (stored == null) {
            prefs.edit()
                .putString("watch_page_variant", variant)
                .putLong("watch_page_variant_assigned_at", System.currentTimeMillis())
                .apply()
        }
        variant
    }

    /** Manual override of the assigned variant; [pageVariant] itself is never rewritten. */
    val pageVariantOverride: MutableState<WatchVariant?> = mutableStateOf(
        WatchVariant.findWatchVariant(prefs.getString("watch_page_variant_override", null)),
    )

    var activeProfileId: String = getOrCreateId("active_profile_id")

    /**
     * foundingStatus only reads prefs here, which is already set, so using it during construction
     * is fine.
     */
    val foundingState: MutableState<FoundingVerdict> = mutableStateOf(
        FoundingVerdict(foundingStatus, prefs.getInt("founding_user_number", 0)),
    )

    /** Last cached entitlement, or null when none is stored or it fails to decode. */
    val entitlementCache: MutableState<EntitlementResponse?> = mutableStateOf(prefs.getString("entitlement_cache", null)?.let {
        runCatching { ApiJson.format.decodeFromString(EntitlementResponse.serializer(), it) }.getOrNull()
    })

    /**
     * Must be initialized before init below: refreshScreenFade reaches the screenTimeSchedule
     * getter, which decodes with this instance.
     */
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    val cinemaLocked: MutableState<Boolean> = mutableStateOf(prefs.getBoolean("cinema_locked", false))

    /**
     * Publishes the fade level at startup so it matches today's stored watch time before any
     * seconds are added.
     */
    init {
        refreshScreenFade()
    }

    companion object {
        private const val EXPERIMENT_WEIGHTS_KEY = "experiment_watch_page_weights"
        private const val SELNODEX_PUBLIC_KEY = "YOUR_SELNODEX_PUBLIC_KEY"
    }

    val accessToken: String? get() = prefs.getString("access_token", null)
    val hasAccessToken: Boolean get() = accessToken != null

    val accountEmail: String? get() = prefs.getString("account_email", null)

    val accountId: String? get() = prefs.getString("account_user_id", null)

    /** The id the backend knows this install by: the active profile's install id (the one its entitlement takes). */
    val installId: String get() = activeProfileId

    val avatarIndex: Int get() = getAvatarIndex(activeProfileId)

    /**
     * Strict mode ignores the acknowledgement, so this is always false while strict is on.
     */
    val goodbyeAcknowledged: Boolean get() {
        val strict = prefs.getBoolean("screen_time_strict", false)
        return prefs.getBoolean(goodbyeAcknowledgedKey, false) && !strict
    }

    private val today: String get() = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)

    /**
     * Every per-day key embeds the profile id and today's ISO date. Counters therefore reset at
     * midnight and per profile without any cleanup. The keys are rebuilt on each access, so a date
     * rollover takes effect immediately.
     */
    val goodbyeAcknowledgedKey: String get() = "goodbye_acknowledged:$activeProfileId:$today"
    val grantedCapKeyToday: String get() = "granted_cap_seconds:$activeProfileId:$today"
    val screenTimeOverrideKey: String get() = "screen_time_override:$activeProfileId:$today"
    val bonusMinutesKey: String get() = "bonus_minutes:$activeProfileId:$today"
    val watchedSecondsKey: String get() = "watched_seconds:$activeProfileId:$today"

    /** Returns the id stored under [key], creating and saving a random one on first use. */
    fun getOrCreateId(key: String): String {
        val stored = prefs.getString(key, null)
        if (stored != null) return stored
        val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        prefs.edit().putString(key, id).apply()
        return id
    }

    fun setReviewPromptDeclined(value: Boolean) {
        prefs.edit().putBoolean("review_prompt_declined", value).apply()
    }

    fun setReviewPromptLaterCount(count: Int) {
        prefs.edit().putInt("review_prompt_later_count", count).apply()
    }

    fun setReviewPromptSent(value: Boolean) {
        prefs.edit().putBoolean("review_prompt_sent", value).apply()
    }

    // Never shortens a snooze that is already stored.
    fun extendReviewPromptSnooze(untilMs: Long) {
        prefs.edit().putLong(
            "review_prompt_snoozed_until",
            kotlin.math.max(prefs.getLong("review_prompt_snoozed_until", 0L), untilMs),
        ).apply()
    }

    val storeReviewChannel: String? get() = prefs.getString("store_review_channel", null)

    var storeReviewSnoozedUntil: Long
        get() = prefs.getLong("store_review_snoozed_until", 0L)
        set(value) { prefs.edit().putLong("store_review_snoozed_until", value).apply() }

    fun extendStoreReviewSnooze(untilMs: Long) {
        prefs.edit().putLong("store_review_snoozed_until", kotlin.math.max(storeReviewSnoozedUntil, untilMs)).apply()
    }

    fun logOutAccount() {
        // First, the destructive local clear
        prefs.edit()
            .remove("access_token")
            .remove("refresh_token")
            .remove("account_email")
            .remove("account_user_id")
            .apply()

        // Logout Selnodex
        if (!SELNODEX_PUBLIC_KEY.isBlank() && PaywallLoader.initialized) {
            // Runs only when PaywallLoader reports Selnodex as initialized.
            Selnodex.logout { }
        }
    }

    /**
     * Signs the parent out (the account screen's Sign out, AuthLaunchAction variant 0): the account's tokens and
     * address go, and so does the entitlement cached while signed in, so that the next fetch asks by install.
     */
    fun clearSession() {
        logOutAccount()
        prefs.edit().remove("entitlement_cache").apply()
        entitlementCache.value = null
    }

    val remainingScreenTimeSeconds: Int?
        get() = if (prefs.getBoolean(screenTimeOverrideKey, false)) null
            else dailyLimitSeconds?.let { (it - watchedSecsToday).coerceAtLeast(0) }

    var screenTimeSchedule: ScreenTimeSchedule
        get() {
            // After the first read or write, the schedule comes from memory. Writes elsewhere to
            // "screen_time_schedule" are not seen.
            cachedSchedule?.let { return it }
            val stored = prefs.getString("screen_time_schedule", null)
            if (stored != null) {
                val decoded = runCatching {
                    json.decodeFromString(ScreenTimeSchedule.serializer(), stored).normalized()
                }.getOrNull()
                if (decoded != null) {
                    cachedSchedule = decoded
                    return decoded
                }
            }
            // Falls back to the flat "daily_limit_minutes" value when no schedule is stored or it
            // fails to decode. Zero means no limit.
            val fallback = ScreenTimeSchedule(everydayMinutes = prefs.getInt("daily_limit_minutes", 0))
            cachedSchedule = fallback
            return fallback
        }
        set(value) {
            val normalized = value.normalized()
            cachedSchedule = normalized
            prefs.edit()
                .putString("screen_time_schedule", json.encodeToString(ScreenTimeSchedule.serializer(), normalized))
                .putInt("daily_limit_minutes", normalized.everydayMinutes)
                .apply()
            // A new schedule changes today's limit, so the fade is recomputed.
            refreshScreenFade()
        }

    /** Rounds the current fade to quarter steps and publishes it. */
    fun refreshScreenFade() {
        // Rounds to the nearest quarter. For example, a fade of 0.6 gives 2.4, which rounds to 2,
        // so the level is 0.5.
        ScreenFade.level = Math.round(screenTimeFade() * 4).toDouble() / 4
    }

    /**
     * Fade fraction (0..1) over the last ten minutes of today's limit, or less when the limit itself
     * is shorter. [extraSeconds] is counted as already watched.
     */
    fun screenTimeFade(extraSeconds: Int = 0): Float {
        if (!prefs.getBoolean(screenTimeOverrideKey, false)) {
            val limit = dailyLimitSeconds
            if (limit != null) {
                // The window is ten minutes, or the whole limit if that is shorter. For example,
                // with a limit of 1800 s and 1500 s watched, 300 s remain, so the fade is
                // (600-300)/600 = 0.5. With a 300 s limit, the fade starts at once.
                val window = kotlin.math.min(600, limit)
                val remaining = (limit - prefs.getInt(watchedSecondsKey, 0) - extraSeconds).coerceAtLeast(0)
                if (remaining < window) {
                    return (window - remaining).toFloat() / window
                }
            }
        }
        return 0.0F
    }

    fun addWatchedSeconds(seconds: Int) {
        // Zero or negative amounts are ignored, so the counter only grows.
        if (seconds > 0) {
            prefs.edit().putInt(watchedSecondsKey, prefs.getInt(watchedSecondsKey, 0) + seconds).apply()
            refreshScreenFade()
        }
    }

    var parentZoneEntryCount: Int
        get() = prefs.getInt("parent_zone_entry_count", 0)
        set(value) { prefs.edit().putInt("parent_zone_entry_count", value).apply() }

    fun markUpdateNudgePrompted() {
        val now = System.currentTimeMillis()
        prefs.edit()
            .putLong("update_nudge_last_prompted_at", now)
            .putInt("update_nudge_last_prompted_entries", parentZoneEntryCount)
            .apply()
    }

    val updateNudgeEntriesSincePrompt: Int
        get() = (parentZoneEntryCount - prefs.getInt("update_nudge_last_prompted_entries", 0)).coerceAtLeast(0)

    /** Turns an old snooze timestamp into a last-prompted record, then drops the snooze. */
    fun migrateUpdateNudgeSnooze() {
        val snoozedUntil = prefs.getLong("update_nudge_snoozed_until", 0L)
        if (snoozedUntil <= 0L) return
        val editor = prefs.edit()
        // An existing last-prompted record is kept; only the snooze key is removed.
        if (prefs.getLong("update_nudge_last_prompted_at", 0L) == 0L) {
            // Treats the prompt as shown one day (86,400,000 ms) before the old snooze ended.
            editor.putLong("update_nudge_last_prompted_at", snoozedUntil - 86400000L)
                .putInt("update_nudge_last_prompted_entries", parentZoneEntryCount)
        }
        editor.remove("update_nudge_snoozed_until").apply()
    }

    val updateNudgePacingConfig: UpdateNudgePacingInfo?
        get() {
            val stored = prefs.getString("update_nudge_pacing_json", null) ?: return null
            return runCatching { json.decodeFromString(UpdateNudgePacingInfo.serializer(), stored) }.getOrNull()
        }

    /** Stored pacing with its values clamped, or [Pacing.DEFAULT] when none is stored. */
    val updateNudgePacing: Pacing
        get() {
            val config = updateNudgePacingConfig ?: return Pacing.DEFAULT
            // Missing values default to 3 prompts and 120 hours. Values are clamped to 1..10
            // prompts and 12..720 hours, so 120 h becomes 432,000,000 ms.
            val maxPrompts = (config.parentEntriesBetweenPrompts ?: 3).coerceIn(1, 10)
            val intervalHours = (config.restHours?.toLong() ?: 120L).coerceIn(12L, 720L)
            return Pacing(config.tier, maxPrompts, intervalHours * 3600000L)
        }

    fun setUpdateInfo(info: AndroidUpdateInfo?, pacing: UpdateNudgePacingInfo?) {
        val editor = prefs.edit()
        // A blank version becomes null. putString with null removes the key.
        val latest = info?.latestVersion?.trim()?.takeIf { it.isNotEmpty() }
        editor.putString("latest_known_app_version", latest)
            .putString("update_nudge_channel", info?.channel)
            .putString("update_nudge_url", info?.url)
            .putString("update_nudge_web_url", info?.webUrl)
        if (pacing == null) {
            editor.remove("update_nudge_pacing_json")
        } else {
            editor.putString("update_nudge_pacing_json", json.encodeToString(UpdateNudgePacingInfo.serializer(), pacing))
        }
        editor.apply()
    }

    val latestKnownAppVersion: String? get() = prefs.getString("latest_known_app_version", null)

    /** Where the update nudge sends the parent, as stored by [setUpdateInfo]. */
    val updateChannel: String? get() = prefs.getString("update_nudge_channel", null)
    val updateDownloadUrl: String? get() = prefs.getString("update_nudge_url", null)
    val updateDownloadWebUrl: String? get() = prefs.getString("update_nudge_web_url", null)

    /** The store page the review nudge opens. */
    val storeReviewUrl: String? get() = prefs.getString("store_review_url", null)
    val storeReviewWebUrl: String? get() = prefs.getString("store_review_web_url", null)

    /** Properties sent with the update nudge's events; [source] names the screen that showed it. */
    fun nudgeAnalyticsParams(source: String): Map<String, String?> = mapOf(
        "source" to source,
        "latestVersion" to latestKnownAppVersion,
        "channel" to updateChannel,
        "entriesSincePrompt" to updateNudgeEntriesSincePrompt.toString(),
    )

    fun bumpBlockRulesVersion() {
        val next = prefs.getInt("block_rules_version", 0) + 1
        prefs.edit().putInt("block_rules_version", next).apply()
    }

    /** Saves the WhatsApp link only when it is http(s), and the e-mail only when not blank. */
    fun setContactLinks(whatsappUrl: String?, email: String?) {
        val editor = prefs.edit()
        // Any other scheme, or null, leaves the stored link unchanged rather than clearing it.
        whatsappUrl
            ?.takeIf { it.startsWith("https://", ignoreCase = true) || it.startsWith("http://", ignoreCase = true) }
            ?.let { editor.putString("contact_whatsapp_url", it) }
        email?.takeIf { !it.isBlank() }?.let { editor.putString("contact_email", it) }
        editor.apply()
    }

    fun setForceUpdate(info: ForceUpdateInfo?, host: String?) {
        val editor = prefs.edit()
        if (info == null) {
            editor.remove("force_update_json").remove("force_update_host")
        } else {
            editor.putString("force_update_json", json.encodeToString(ForceUpdateInfo.serializer(), info))
                .putString("force_update_host", host)
        }
        editor.apply()
    }

    /** The force update the backend last announced ([setForceUpdate]), while this app is older than its minimum. */
    val forceUpdateInfo: ForceUpdateInfo?
        get() {
            val stored = prefs.getString("force_update_json", null) ?: return null
            val info = runCatching { json.decodeFromString(ForceUpdateInfo.serializer(), stored) }.getOrNull() ?: return null
            return info.takeIf { it.minVersion.isNullOrBlank() || NudgeRules.isNewerVersion(it.minVersion.trim(), installedVersion()) }
        }

    fun setInstagramHandles(handles: InstagramHandles?) {
        // Null keeps the handles already stored; nothing is ever removed here.
        if (handles == null) return
        prefs.edit()
            .putString("instagram_handles_json", json.encodeToString(InstagramHandles.serializer(), handles))
            .apply()
    }

    fun setShareLinks(links: ShareLinks?) {
        if (links == null) return
        prefs.edit().putString("share_links_json", json.encodeToString(ShareLinks.serializer(), links)).apply()
    }

    var appLanguageCode: String
        get() = prefs.getString("app_language_code", null) ?: ""
        set(value) { prefs.edit().putString("app_language_code", value).apply() }

    /**
     * Profiles with no saved choice get avatar index 10.
     */
    fun getAvatarIndex(installId: String): Int = prefs.getInt("avatar_index:$installId", 10)

    fun getCustomAvatar(installId: String): String? = prefs.getString("custom_avatar:$installId", null)

    fun setCustomAvatar(installId: String, avatar: String?) {
        val editor = prefs.edit()
        if (avatar == null) {
            editor.remove("custom_avatar:$installId")
        } else {
            editor.putString("custom_avatar:$installId", avatar)
        }
        editor.apply()
    }

    fun isDobDefault(installId: String): Boolean = prefs.getBoolean("dob_is_default:$installId", false)

    fun setDobIsDefault(installId: String, isDefault: Boolean) {
        val editor = prefs.edit()
        if (isDefault) {
            editor.putBoolean("dob_is_default:$installId", true)
        } else {
            editor.remove("dob_is_default:$installId")
        }
        editor.apply()
    }

    /** Catalog languages; an empty list is not saved. */
    var catalogLanguages: List<String>
        get() = prefs.getString("catalog_languages", null)
            ?.split(",")?.filter { !it.isBlank() } ?: emptyList()
        set(value) {
            // An empty list is ignored, so the previous catalog stays.
            if (value.isEmpty()) return
            prefs.edit().putString("catalog_languages", value.joinToString(",")).apply()
        }

    var languages: List<String>
        get() = prefs.getString("languages", null)
            ?.split(",")?.filter { !it.isBlank() } ?: emptyList()
        set(value) { prefs.edit().putString("languages", value.joinToString(",")).apply() }

    val pendingLanguages: List<String>
        get() {
        val pending = languages
        if (pending.isEmpty()) return emptyList()
        // Catalog languages, else the built-in list.
        val all = catalogLanguages.ifEmpty { ApiClient.supportedLanguages }
        // A pending list that covers every available language counts as nothing pending.
        return if (pending.containsAll(all)) emptyList() else pending
    }

    val recentSearches: List<String>
        get() = prefs.getString("recent_searches:$activeProfileId", null)
            ?.split("\n")?.filter { !it.isBlank() } ?: emptyList()

    fun setRecentSearches(searches: List<String>) {
        prefs.edit().putString("recent_searches:$activeProfileId", searches.joinToString("\n")).apply()
    }

    fun isCinemaLocked(): Boolean = cinemaLocked.value

    fun setCinemaLocked(locked: Boolean) {
        // The Compose state is updated first so the UI reflects the change before the write is
        // applied.
        cinemaLocked.value = locked
        prefs.edit().putBoolean("cinema_locked", locked).apply()
    }

    /** Reads the lock back from the prefs file, where a lock or unlock made outside this state (a worker) lands. */
    fun syncAutoLockFromWorker() {
        cinemaLocked.value = prefs.getBoolean("cinema_locked", false)
    }

    var contentFilterLevel: Int
        get() = prefs.getInt("content_filter_level", 5).coerceIn(1, 10)
        set(value) { prefs.edit().putInt("content_filter_level", value.coerceIn(1, 10)).apply() }

    fun campaignLaterCount(entryId: String): Int = prefs.getInt("campaign_later_$entryId", 0)

    /** True while the entry was postponed fewer than three times and its snooze has ended. */
    fun isCampaignDue(entryId: String): Boolean {
        // Once an entry has been postponed three times, it is never due again.
        if (campaignLaterCount(entryId) < 3) {
            val now = System.currentTimeMillis()
            if (now >= prefs.getLong("campaign_snooze_$entryId", 0L)) {
                return true
            }
        }
        return false
    }

    var foundingStatus: String?
        get() = prefs.getString("founding_status", null)
        set(value) {
            prefs.edit().putString("founding_status", value).apply()
            // The number is re-read from prefs so the published verdict always pairs the new
            // status with the stored number.
            foundingState.value = FoundingVerdict(value, prefs.getInt("founding_user_number", 0))
        }

    fun setFoundingUserNumber(number: Int) {
        prefs.edit().putInt("founding_user_number", number).apply()
        foundingState.value = FoundingVerdict(foundingStatus, number)
    }

    /** Stored founding install id; the active profile id is saved as it on first use. */
    fun getOrCreateFoundingInstallId(): String {
        var id = prefs.getString("founding_install_id", null)
        if (id == null) {
            // The active profile id at the time of the first call is copied. Later profile changes
            // do not alter it.
            id = activeProfileId
            prefs.edit().putString("founding_install_id", id).apply()
        }
        return id
    }

    val allowSpookyVideos: Boolean get() = prefs.getBoolean("allow_spooky_videos", false)

    fun setSkipBlockConfirm() {
        prefs.edit().putBoolean("skip_block_confirm", true).apply()
    }

    fun setPageVariantOverride(variant: WatchVariant?) {
        pageVariantOverride.value = variant
        val editor = prefs.edit()
        if (variant == null) {
            editor.remove("watch_page_variant_override")
        } else {
            editor.putString("watch_page_variant_override", variant.id)
        }
        editor.apply()
    }

    val minVideoDurationSeconds: Int
        get() = IntervalPicker.pickInterval(prefs.getInt("min_video_duration_seconds", 0))

    val watchedSecsToday: Int get() = prefs.getInt(watchedSecondsKey, 0)

    // Pure composite: each miss recomputes, because the cap shrinks DURING the day.
    val dailyLimitSeconds: Int? get() = run {
        val minutes = screenTimeSchedule.minutesForDate()
        // Zero or negative minutes for today mean no limit.
        if (minutes <= 0) null
        else {
            val fromCaps = minutes * 60
            // When a granted cap exists for today, it replaces bonus minutes and can only raise
            // the limit. For example, 30 minutes gives 1800 s; a 2400 s cap gives 2400 s. Without
            // a cap, 10 bonus minutes also give 2400 s.
            if (prefs.contains(grantedCapKeyToday)) {
                maxOf(fromCaps, prefs.getInt(grantedCapKeyToday, 0))
            } else {
                fromCaps + prefs.getInt(bonusMinutesKey, 0) * 60
            }
        }
    }

    val kidDob: String? get() = prefs.getString("kid_dob", null)

    /** Stored date of birth, else today minus three and a half years. */
    val kidDobOrDefault: String
        get() = kidDob ?: LocalDate.now().minusYears(3).minusMonths(6L).format(DateTimeFormatter.ISO_LOCAL_DATE)

    /** Age in whole years, or -1 when no date of birth is stored or it does not parse. */
    val kidAgeYears: Int
        get() {
            val dob = kidDob ?: return -1
            // A date that does not parse as ISO yields -1, the same as a missing one.
            return runCatching { Period.between(LocalDate.parse(dob), LocalDate.now()).years }.getOrDefault(-1)
        }

    /** The stored app (UI) language code, blank when none was chosen. */
    fun appLanguage(): String = appLanguageCode

    /** The app language the screens localize server texts in; blank when none was chosen (callers take the system's). */
    fun language(): String = appLanguageCode

    /** Progress of the onboarding hand-off (a [HandoffState]), shown by OnboardingHandoff. */
    val handoffState: MutableState<Any?> = mutableStateOf(HandoffState())

    /** Whether onboarding is finished in this process; the hand-off also stores "onboarding_complete". */
    var onboardingComplete: Boolean = prefs.getBoolean("onboarding_complete", false)

    /** A notification is new until "notification_hinted:<id>" is stored for it. */
    fun isNew(notificationId: String): Boolean = !prefs.getBoolean("notification_hinted:$notificationId", false)

    /** The version of this build, against which the update nudge compares the latest known one. */
    fun installedVersion(): String = "1.0.43"

    /** The store-review nudge stops after this many "later" answers (the third one exhausts it). */
    fun reviewLaterLimit(): Int = 3

    fun setReviewStage(stage: String) {
        prefs.edit().putString("store_review_stage", stage).apply()
    }

    /**
     * Makes [profile] the active one, in memory and under "active_profile_id": its install id, which the requests
     * and the profile lists take as the active profile's; its name and ordinal go under "profile_name" and
     * "profile_ordinal", which the screens show it by. [accountProfileUuid] is unused.
     */
    fun setActiveProfile(profile: ProfileModel, accountProfileUuid: Int) {
        activeProfileId = profile.installId
        prefs.edit().putString("active_profile_id", profile.installId).putString("profile_name", profile.customName.orEmpty())
            .putInt("profile_ordinal", profile.ordinal).apply()
    }

    /** The newest report week (ISO date) opened for [installId], "" before any. */
    fun lastSeenReportWeek(installId: String): String = prefs.getString("last_seen_report_week:$installId", null).orEmpty()

    /** The stored name of the profile ("profile_name"), "" when none is set. */
    val defaultDeviceName: String get() = prefs.getString("profile_name", null).orEmpty()

    /** The name shown for [installId] in the reports: this device's profile name, else the install id itself. */
    fun deviceName(installId: String): String = if (installId == deviceId) defaultDeviceName.ifBlank { installId } else installId

    /** Whether the plan is paid (the cached entitlement is active), as state that follows the cache. */
    val isPro: androidx.compose.runtime.State<Boolean> get() = androidx.compose.runtime.derivedStateOf { entitlementCache.value.isReady() }

    /** When the in-app review prompt may show again (epoch ms); set outright, unlike [extendReviewPromptSnooze]. */
    var reviewPromptSnoozedUntil: Long
        get() = prefs.getLong("review_prompt_snoozed_until", 0L)
        set(value) { prefs.edit().putLong("review_prompt_snoozed_until", value).apply() }

    /** Whether the parent has set a PIN (the parent PIN gate stores it). */
    fun isParentPinSet(): Boolean = prefs.getString("parent_pin", null) != null

    /** The active profile as last loaded from the backend; null until loaded, and again once all data is deleted. */
    val activeProfileState: MutableState<ProfileModel?> = mutableStateOf(null)

    /** The install's profiles as last loaded from the backend; null until loaded, and again once all data is deleted. */
    val profilesState: MutableState<List<ProfileModel>?> = mutableStateOf(null)

    /** Forces one of the watch pages ([WatchPageVariant]) in place of the assigned variant; null clears the override. */
    fun setWatchPageVariantOverride(variant: WatchVariant?) = setPageVariantOverride(variant)

    /** The preference key of today's watched seconds for the active profile ([watchedSecondsKey]). */
    fun watchedTodayKey(): String = watchedSecondsKey

    /** Seconds left of today's limit ([remainingScreenTimeSeconds]); null without a limit or with an override. */
    fun remainingSecondsToday(): Long? = remainingScreenTimeSeconds?.toLong()
}

/** The name most callers use for this store is [PrefsStore]. */
typealias AppSettings = PrefsStore
