/*
 * Decides when the update and store-review nudges appear, builds the label and value rows of the
 * developer-info cards, and refreshes the stored founding status from the backend. The nudge
 * checks compare the current wall-clock time with stored timestamps, so callers pass epoch
 * milliseconds. The card builders read PrefsStore and show dashes or placeholders where a value is
 * missing. The object also holds process-wide mutable fields: lastProbeTime, which waitForProbe
 * polls, and the volatile probePending flag that the player window code sets and reads.
 */
package app.data

/** When the parent zone shows the update nudge and the store-review nudge (OnboardingTask kind 7). */
object NudgeRules {

    /** A newer [latest] version than [installed], and [cooldownMs] passed since the last prompt. */
    fun shouldShowUpdateNudge(latest: String?, lastPromptedAt: Long, installed: String, cooldownMs: Long): Boolean =
        !latest.isNullOrBlank() && isNewerVersion(latest.trim(), installed) &&
            System.currentTimeMillis() - lastPromptedAt >= cooldownMs

    /** A store page to open, fewer "later" answers than [laterLimit], and the due time reached. */
    fun shouldShowReviewNudge(dueAt: Long, laterCount: Int, laterLimit: Int, storeReviewUrl: String?): Boolean =
        !storeReviewUrl.isNullOrBlank() && laterCount < laterLimit && System.currentTimeMillis() >= dueAt

    /** The stage stored after the review nudge has been shown [shownCount] times. */
    fun stageFor(shownCount: Int): String = "shown_$shownCount"

    /** Compares dotted versions part by part ("1.0.44" is newer than "1.0.43"); missing parts count as 0. */
    fun isNewerVersion(latest: String, installed: String): Boolean {
        // A part that is not a plain number becomes 0, so in "1.0.4-beta" the last part counts as
        // 0.
        val a = latest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
        // Running to the longer length pads the shorter version with zeros. For "1.1" against
        // "1.0.9", index 1 gives d = 1, so the result is newer. For "1.0" against "1.0.0", no part
        // ever differs.
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            // The first differing part decides the result; later parts are never looked at.
            if (d != 0) return d > 0
        }
        // Equal versions are not newer.
        return false
    }

    /** The store-review banner: five parent-zone entries, then the review nudge's own rule. */
    fun shouldNudge(parentZoneEntries: Int, laterCount: Int, snoozedUntilMs: Long, storeReviewUrl: String?): Boolean =
        parentZoneEntries >= 5 && shouldShowReviewNudge(snoozedUntilMs, laterCount, 3, storeReviewUrl)

    /**
     * Formats in the device's default time zone, with a fixed US locale so the digits stay ASCII.
     */
    fun formatTimestamp(ms: Long): String =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(ms))

    /** The developer-info App card: the app's version and the device it runs on. */
    fun buildDeviceInfo(context: android.content.Context): List<InfoRow> {
        // If the lookup fails, info is null, so the Version row reads "? (?)" instead of throwing.
        val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        return listOf(
            InfoRow("Package", context.packageName),
            InfoRow("Version", "${info?.versionName ?: "?"} (${info?.let { androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(it) } ?: "?"})"),
            InfoRow("Android", "${android.os.Build.VERSION.RELEASE} (SDK ${android.os.Build.VERSION.SDK_INT})"),
            InfoRow("Device", "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"),
            InfoRow("WebView", runCatching { android.webkit.WebView.getCurrentWebViewPackage()?.versionName }.getOrNull() ?: "—"),
        )
    }

    /** The developer-info Backend card: the base URL and the last probe of it. */
    fun buildApiRows(probe: ProbeResult?, probing: Boolean): List<InfoRow> = listOf(
        InfoRow("Base URL", ApiClient.defaultBaseUrl()),
        InfoRow(
            "Probe",
            when {
                // A probe in progress takes precedence over any stored result.
                probing -> "probing…"
                probe == null -> "not run"
                // An error result still reports the URL it tried and how long it took.
                probe.error != null -> "${probe.url}: ${probe.error} (${probe.latencyMs} ms)"
                else -> "${probe.url}: HTTP ${probe.httpCode} (${probe.latencyMs} ms)"
            },
        ),
    )

    /** The developer-info Update nudge card: what the backend last said about updates and the pacing. */
    fun buildNudgeInfo(settings: PrefsStore): List<InfoRow> {
        val prefs = settings.prefs
        val pacing = settings.updateNudgePacing
        // The last prompt time is read straight from the preferences; 0 or less means the Last
        // prompted row shows "never".
        val lastPromptedAt = prefs.getLong("update_nudge_last_prompted_at", 0L)
        // In the Pacing row the rest period is shown in whole hours, truncated: 5,400,000 ms shows
        // as 1 h. The Would show now row uses that same restMillis as the cooldown.
        return listOf(
            InfoRow("Installed", settings.installedVersion()),
            InfoRow("Latest known", settings.latestKnownAppVersion ?: "—"),
            InfoRow("Channel", settings.updateChannel ?: "—"),
            InfoRow("Download", settings.updateDownloadUrl ?: settings.updateDownloadWebUrl ?: "—"),
            InfoRow("Pacing", "${pacing.tier ?: "default"} · every ${pacing.parentEntriesBetweenPrompts} entries · rest ${pacing.restMillis / 3600000L} h"),
            InfoRow("Last prompted", if (lastPromptedAt <= 0L) "never" else formatTimestamp(lastPromptedAt)),
            InfoRow("Entries since prompt", settings.updateNudgeEntriesSincePrompt.toString()),
            InfoRow(
                "Would show now",
                if (shouldShowUpdateNudge(settings.latestKnownAppVersion, lastPromptedAt, settings.installedVersion(), pacing.restMillis)) "YES" else "no",
            ),
        )
    }

    /** The developer-info Identity card: the ids this install sends. */
    fun buildProfileInfo(settings: PrefsStore): List<InfoRow> = listOf(
        InfoRow("Device id", settings.deviceId),
        InfoRow("Active profile", settings.activeProfileId),
        InfoRow("Watch page", "${settings.pageVariant} (override: ${settings.pageVariantOverride.value?.id ?: "none"})"),
    )

    /** Asks `api/founding-status` for the founding install id (and the active profile) and stores the answer's status
     *  and user number; a failed request leaves both as they were. The account token goes along when there is one. */
    suspend fun refreshFoundingTier(api: ApiClient, settings: PrefsStore) {
        // Any exception, including a failed cast when the result is not a FoundingStatusResponse,
        // makes getOrNull return null, and the function returns before touching settings.
        val response = runCatching {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // The request runs and its result is cast while still in the IO context.
                ApiRequestCoroutine(2, settings.getOrCreateFoundingInstallId(), settings.activeProfileId, api).invoke(this) as FoundingStatusResponse
            }
        }.getOrNull() ?: return
        settings.foundingStatus = response.status
        // The user number is stored only when the answer has one; otherwise the previously stored
        // number stays.
        response.userNumber?.let { settings.setFoundingUserNumber(it) }
    }

    /** The founding tier of a signed-out install: the same request, sent without an account token. */
    suspend fun refreshGuestTier(api: ApiClient, settings: PrefsStore) = refreshFoundingTier(api, settings)

    /** [refreshFoundingTier] only while no founding status is stored yet. */
    suspend fun refreshFoundingTierIfMissing(api: ApiClient, settings: PrefsStore) {
        // Any stored status, whatever its value, skips the request.
        if (settings.foundingStatus == null) refreshFoundingTier(api, settings)
    }

    /** SystemClock.elapsedRealtime() of the child's last tap that moves on (a tab, the now-playing bar); 0 before any. */
    @JvmStatic
    var lastProbeTime: Long = 0L

    /** Suspends until a tap after [startedAt] (an elapsedRealtime) has stamped [lastProbeTime]; it looks once a frame. */
    suspend fun waitForProbe(startedAt: Long) {
        // Polls roughly every 16 ms instead of being notified. Cancelling the caller ends the loop
        // at the delay. Without a later tap, the loop keeps waiting.
        while (lastProbeTime <= startedAt) kotlinx.coroutines.delay(16)
    }

    /** The time [days] days from now, in epoch milliseconds (a snooze end). */
    fun daysFromNow(days: Int): Long = System.currentTimeMillis() + days * 86_400_000L

    /**
     * Set when the player window attaches (WindowAttachEffect), so that the window's first resume
     * (LifecycleResumeObserver) asks the TV whether the cast session still stands.
     */
    @Volatile
    var probePending: Boolean = false
}

/** The name the parent-zone and developer-info code use for these rules. */
typealias ReviewNudgeRules = NudgeRules

/** Another name of these rules: the tab bar and the now-playing bar stamp [NudgeRules.lastProbeTime] through it. */
typealias StatusReport = NudgeRules
