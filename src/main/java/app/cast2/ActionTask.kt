/*
 * Holds one no-argument callback that does one of ten jobs, picked by an integer kind, using five
 * captured values stored untyped. The four constructors differ only in which parameter lands in
 * which capture slot, and the topic constructor fixes kind at 1. invoke() casts the slots back to
 * the types its branch expects, then updates Compose state, records events, copies text, or starts
 * Android activities. Kind 3 and the fallback branch also launch work on a captured
 * CoroutineScope. Whoever builds a task must put each value in the slot its branch casts, or
 * invoke() throws ClassCastException.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import android.app.Activity
import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.data.EventTracker
import app.data.HomeFeedRepository
import app.data.InfoRow
import app.data.ParentChannel
import app.data.PrefsStore
import app.data.ProbeResult
import app.data.ShareLinks
import app.data.Topic
import app.data.NudgeRules.buildApiRows
import app.data.NudgeRules.buildDeviceInfo
import app.data.NudgeRules.buildNudgeInfo
import app.data.NudgeRules.buildProfileInfo
import app.data.NudgeRules.formatTimestamp
import app.data.lastProbeTime
import app.onboarding.recordFieldAction
import app.security.signingKeyDigest
import app.share.shareReportImage
import app.ui2.AccountSearchModel
import app.ui2.ParentPinGate
import app.ui2.saveBitmapToCache
import app.ui2.shareImage
import app.ui.clearCopiedFlag
import com.synerel.bombom.R
import com.synerel.bombom.ShareChoiceReceiver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.a1_2
import w0.b1_2
import w0.z0_2

class ActionTask : () -> Unit {
    /**
     * Values 0 through 8 each select their own branch in invoke(), and any other value runs the
     * else branch.
     */
    @JvmField
    val kind: Int

    /**
     * All five slots are read only by invoke(), and the meaning of each depends on kind.
     */
    @JvmField
    val captureG: Any?

    @JvmField
    val captureF: Any?

    @JvmField
    val captureH: Any?

    @JvmField
    val captureI: Any?

    @JvmField
    val captureJ: Any?

    constructor(captureG: Any?, captureF: Any?, captureH: Any?, captureI: Any?, captureJ: Any?, kind: Int) {
        this.kind = kind
        this.captureG = captureG
        this.captureF = captureF
        this.captureH = captureH
        this.captureI = captureI
        this.captureJ = captureJ
    }

    constructor(
        captureG: Any?,
        captureH: Any?,
        captureI: Any?,
        captureF: MutableState<*>,
        captureJ: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.captureG = captureG
        this.captureH = captureH
        this.captureI = captureI
        this.captureF = captureF
        this.captureJ = captureJ
    }

    /**
     * selectedLabel goes to captureF, shown to captureI and shownDate to captureJ, the slots that
     * branch 1 reads.
     */
    constructor(
        topic: Topic,
        repository: HomeFeedRepository,
        selectedLabel: MutableState<*>,
        shown: MutableState<*>,
        shownDate: MutableState<*>,
    ) {
        this.kind = 1
        this.captureG = topic
        this.captureH = repository
        this.captureF = selectedLabel
        this.captureI = shown
        this.captureJ = shownDate
    }

    /**
     * This constructor takes captureF first and requires it to be a MutableState.
     */
    constructor(
        captureF: MutableState<*>,
        captureG: Any?,
        captureH: Any?,
        captureI: Any?,
        captureJ: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.captureF = captureF
        this.captureG = captureG
        this.captureH = captureH
        this.captureI = captureI
        this.captureJ = captureJ
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val homeModel = captureG as HomeViewModel
                val expanded = captureF as MutableState<Boolean>
                val closedPercent = captureH as z0_2
                val savedPercent = captureI as a1_2
                val closedAt = captureJ as b1_2
                expanded.value = false
                // toInt() truncates toward zero and negatives become 0: 42.9 gives 42, and -3.7
                // gives -3 and then 0.
                val percent = closedPercent.floatValue.toInt().coerceAtLeast(0)
                savedPercent.intValue = percent
                closedAt.longValue = System.currentTimeMillis() + 2500
                homeModel.onPromptClosed(percent)
            }
            1 -> {
                val drilldown = captureG as Topic
                val model = captureH as HomeFeedRepository
                val selectedLabel = captureF as MutableState<String?>
                val shown = captureI as MutableState<Int>
                val shownDate = captureJ as MutableState<Int>

                // Stamp the probe clock.
                lastProbeTime = SystemClock.elapsedRealtime()
                // The comparison uses the label before the repository's rowState is written. If
                // selectedLabel holds "a" and this topic is "a", only shownDate is incremented.
                // Any other label increments both counters.
                val unchanged = drilldown.clusterLabel == selectedLabel.value
                model.rowState.value = drilldown.clusterLabel
                if (!unchanged) {
                    shown.value += 1
                }
                shownDate.value += 1
            }
            2 -> {
                val open = captureF as MutableState<Boolean>
                val showInfo = captureG as MutableState<Boolean>
                val projection = captureH as Set<*>
                val emissions = captureI as Set<*>
                val tracker = captureJ as EventTracker
                open.value = true
                showInfo.value = true
                // Records an "opened" action on the "video_language" field through the two
                // captured sets and the tracker.
                recordFieldAction(projection, emissions, tracker, "video_language", "opened")
            }
            3 -> {
                val context = captureG as Context
                val prefs = captureH as PrefsStore
                val scope = captureI as CoroutineScope
                val probeResult = captureF as MutableState<ProbeResult?>
                val copied = captureJ as MutableState<Boolean>

                // The probe result is read once, and its rows are built with probing = false.
                val probe = probeResult.value
                val sections: List<Pair<String, List<InfoRow>>> = listOf(
                    "App" to buildDeviceInfo(context),
                    "Backend" to buildApiRows(probe, probing = false),
                    "Update nudge" to buildNudgeInfo(prefs),
                    "Identity" to buildProfileInfo(prefs),
                )
                // The text is a header line with the current timestamp, then a signing-key line
                // only when a digest is returned, then each section as a blank line, a "[title]"
                // line and one "label: value" line per row.
                val text = buildList {
                    add("Gartania developer info — ${formatTimestamp(System.currentTimeMillis())}")
                    signingKeyDigest(context)?.let { add("Signing key (full): $it") }
                    sections.forEach { (title, rows) ->
                        add("")
                        add("[$title]")
                        rows.forEach { add("${it.label}: ${it.value}") }
                    }
                }.joinToString("\n")
                // as? gives null when the service is not a ClipboardManager, and the ?. call then
                // skips the copy.
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("Gartania developer info", text))
                copied.value = true
                scope.launch { clearCopiedFlag(copied) }
            }
            4 -> { // Accept the parent channel warning and continue
                val model = captureG as AccountSearchModel
                val prefs = captureF as PrefsStore
                val tracker = captureH as EventTracker
                val channel = captureI as ParentChannel
                val afterWarning = captureJ as (ParentChannel) -> Unit
                // The pending warning is cleared and the seen flag is stored before the callback
                // runs. apply() writes the preference in the background.
                model.pendingWarningChannel.value = null
                prefs.prefs.edit().putBoolean("parent_channels_warning_seen", true).apply()
                tracker.track("parent_channel_warning_accepted", mapOf("channelId" to channel.channelId))
                afterWarning(channel)
            }
            5 -> { // Share the app via the system share sheet
                val tracker = captureG as EventTracker
                val context = captureF as Context
                val prefs = captureH as PrefsStore
                val shareSubject = captureI as String
                val appShareCta = captureJ as String
                tracker.track("app_share_opened")
                // If nothing is stored, or the stored JSON fails to decode, ShareLinks.DEFAULT is
                // used.
                val links = prefs.prefs.getString("share_links_json", null)
                    ?.let { runCatching { prefs.json.decodeFromString(ShareLinks.serializer(), it) }.getOrNull() }
                    ?: ShareLinks.DEFAULT
                // The body has up to three blocks, separated by blank lines. The first is the
                // trimmed subject if it is not blank. The second is one "name: url" line per store
                // whose name is not blank and whose URL passes validateHttpUrl, and it is left out
                // when no store qualifies. The third is the website, prefixed by the call to
                // action if that is not blank. With subject "Try it", one valid store "Play" and
                // an empty call to action, the body is "Try it", "Play: url" and the bare website
                // URL.
                val body = buildList {
                    shareSubject.trim().ifEmpty { null }?.let { add(it) }
                    links.stores.mapNotNull { link ->
                        val label = link.name.trim()
                        val url = ShareLinks.validateHttpUrl(link.url)
                        if (label.isEmpty() || url == null) null else "$label: $url"
                    }.takeIf { it.isNotEmpty() }?.let { add(it.joinToString("\n")) }
                    ShareLinks.validateHttpUrl(links.websiteUrl)?.let { website ->
                        val label = appShareCta.trim()
                        add(if (label.isEmpty()) website else "$label: $website")
                    }
                }.joinToString("\n\n")
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, body)
                    putExtra(Intent.EXTRA_TITLE, "Gartania")
                }
                // The logo is copied from the resource into cache/share only if the file is
                // missing, so later shares reuse it. Any failure, including a FileProvider
                // authority that is not set up, gives null, and the share then goes out as text
                // only.
                val iconUri = runCatching {
                    val dir = File(context.cacheDir, "share").apply { mkdirs() }
                    val file = File(dir, "gartania_logo.png")
                    if (!file.exists()) {
                        context.resources.openRawResource(R.drawable.ic_launcher_art).use { input ->
                            file.outputStream().use { output -> input.copyTo(output) }
                        }
                    }
                    FileProvider.getUriForFile(
                        context, "${context.packageName}.fileprovider", file,
                    )
                }.getOrNull()
                // Through the clip and the read grant, the receiving app can open the content URI
                // of the logo.
                if (iconUri != null) {
                    send.clipData = ClipData.newUri(context.contentResolver, "Gartania", iconUri)
                    send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // ShareChoiceReceiver is notified of the target picked in the chooser.
                val receipt = runCatching {
                    // Android 12 and later require an explicit mutability flag. The chooser fills
                    // the chosen component into this intent, so it is made mutable there.
                    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras.
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_MUTABLE
                        } else {
                            0
                        })
                    PendingIntent.getBroadcast(context, 4021, Intent(context, ShareChoiceReceiver::class.java), flags)
                        .intentSender
                }.getOrNull()
                // If the PendingIntent could not be built, the chooser opens without reporting the
                // choice.
                val chooser = if (receipt != null) {
                    Intent.createChooser(send, null, receipt)
                } else {
                    Intent.createChooser(send, null)
                }
                // Exceptions from starting the chooser, such as ActivityNotFoundException, are
                // swallowed.
                runCatching { context.startActivity(chooser) }
            }
            6 -> { // Open the device PIN setup, falling back to the general settings
                val device = captureG as Context
                val expanded = captureF as MutableState<Boolean>
                val proof = captureH as EventTracker
                val source = captureI as String
                val completed = captureJ as MutableState<Boolean>
                // The menu closes, the PIN success is recorded and completed is set before any
                // screen is tried, so these happen even if every intent fails.
                expanded.value = false
                ParentPinGate.recordPinSuccess(proof, source, "settings")
                completed.value = true
                val attempts = listOf(
                    Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD),
                    Intent(Settings.ACTION_SECURITY_SETTINGS),
                    Intent(Settings.ACTION_SETTINGS),
                )
                // The intents are tried in order: new password setup, then security settings, then
                // general settings. The loop stops at the first startActivity that does not throw.
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                for (intent in attempts) {
                    if (device !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val result = runCatching { device.startActivity(intent) }
                    if (result.isSuccess) break
                }
            }
            7 -> {
                val analyticsTracker = captureG as EventTracker
                val source = captureH as String
                val sheetId = captureI as String
                val refusedShown = captureF as MutableState<Boolean>
                val retryView = captureJ as MutableState<WebView?>
                // If no WebView is held, only the hidden state and the tracked event take effect.
                refusedShown.value = false
                analyticsTracker.track("youtube_account_refused_retry", mapOf("source" to source, "sheetId" to sheetId))
                retryView.value?.loadUrl("https://m.youtube.com/signin?next=%2Ffeed%2Fyou")
            }
            8 -> { // Save the report card image to the gallery
                val bitmap = (captureF as MutableState<Bitmap?>).value
                val context = captureG as Context
                val stamp = captureH as String
                val onAnalyticsEvent = captureI as (String, String) -> Unit
                val shared = captureJ as MutableState<Boolean>
                // A null bitmap ends invoke() with no state change and no event.
                bitmap ?: return
                // Before Android 10, the image is cached and the share sheet is opened, and the
                // result counts as true. From Android 10, a MediaStore row is inserted under
                // Pictures with the stamp in the file name. The result is false if the insert
                // returns null or anything throws.
                val named = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    saveBitmapToCache(context, bitmap, "report_card.png")
                        ?.let { shareImage(context, it, "image/png", null) }
                    true
                } else {
                    runCatching {
                        val values = ContentValues().apply {
                            put(MediaStore.Images.Media.DISPLAY_NAME, "Gartania Report $stamp.png")
                            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Gartania")
                        }
                        val row = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        if (row == null) {
                            false
                        } else {
                            context.contentResolver.openOutputStream(row)
                                ?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                            true
                        }
                    }.getOrDefault(false)
                }
                // Only a true result marks the image as shared and sends the "save_image" /
                // "insights" event.
                if (named) {
                    shared.value = true
                    onAnalyticsEvent("save_image", "insights")
                }
            }
            else -> {
                val viewModel = captureG as CoroutineScope
                val route = captureF as Context
                val type = captureH as String
                val id = captureI
                val onIssued = captureJ as (Any?, Any?) -> Unit
                // captureI is passed through uncast and may be null. The share runs on the
                // captured scope, not on the caller's thread.
                viewModel.launch { shareReportImage(route, type, id, onIssued) }
            }
        }
    }
}
