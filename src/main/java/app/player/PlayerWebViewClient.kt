/*
 * Steers a player WebView. It blocks navigation away from the embedded player, records challenge
 * pages, hides end-screen overlays after each load, watches outgoing requests for ad traffic and
 * rebuilds the slot when the renderer dies. State is shared with the caller by the index
 * advertiser, which is this client's slot, into lists and arrays such as loaded, ready, wv, os,
 * skippedAt and transform.intPair. The client acts on the current video only when
 * adService.intValue equals that slot. The current video is adIds[adType.intValue], which is null
 * when the index is out of range.
 */
package app.player

import android.net.Uri
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.EventTracker
import app.data.Video
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

class PlayerWebViewClient(
    private val impressionReporter: EventTracker,
    private val adIds: SnapshotStateList<Video>,
    private val adType: MutableIntState,
    private val advertiser: Int,
    private val adReporter: AdImpressionReporter,
    private val adService: MutableIntState,
    private val skippedAt: Array<WebView?>,
    private val loaded: SnapshotStateList<Boolean>,
    private val ready: SnapshotStateList<Boolean>,
    private val transform: AdTimingState,
    private val requestState: AdRequestState,
    private val wv: SnapshotStateList<Boolean>,
    private val os: SnapshotStateList<Int>,
    private val scan: String,
    private val vast: Int,
    private val modeState: MutableState<Boolean>,
) : WebViewClient() {

    /**
     * Returning true cancels the load. A request is blocked when it is for the main frame, uses a
     * scheme other than http or https, or points at a YouTube player path. For example, an https
     * subframe request to m.youtube.com is blocked, while one to an unrelated host goes through.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url: Uri = request.url
        val scheme: String = (url.scheme ?: "").lowercase(Locale.ROOT)
        val isWeb: Boolean = scheme == "http" || scheme == "https"
        val host: String = (url.host ?: "").lowercase(Locale.ROOT)
        val path: String = url.path ?: ""
        val isYoutube: Boolean = host == "youtu.be" || host == "youtube.com" || host.endsWith(".youtube.com")
        val isPlayerPath: Boolean = host == "m.youtube.com" || host == "youtu.be" ||
            (isYoutube && YouTubeAppPathPrefixes.any { path.startsWith(it) })
        val block: Boolean = request.isForMainFrame || !isWeb || isPlayerPath
        if (block) {
            val videoId: String? = adIds.getOrNull(adType.intValue)?.id
            impressionReporter.track(
                "external_navigation_blocked",
                mapOf(
                    Pair("videoId", videoId),
                    Pair("surface", "player"),
                    Pair("scheme", scheme),
                    Pair("host", url.host),
                    Pair("path", url.path?.take(120)),
                    Pair("mainFrame", request.isForMainFrame.toString()),
                    Pair("userGesture", request.hasGesture().toString()),
                ),
            )
            val currentVideoId: String? = adIds.getOrNull(adType.intValue)?.id
            if (!currentVideoId.isNullOrEmpty()) {
                val bareHost: String = host.lowercase(Locale.ROOT).removePrefix("www.")
                // A host listed in ChallengeHosts always counts. Any other host counts only if it
                // is a google domain and the path starts with /sorry. The early returns still
                // report the request as blocked.
                if (!ChallengeHosts.hosts.contains(bareHost)) {
                    if (bareHost != "google.com" && !bareHost.startsWith("google.") && !bareHost.contains(".google.")) {
                        return block
                    }
                    if (!path.lowercase(Locale.ROOT).startsWith("/sorry")) {
                        return block
                    }
                }
                // Remembers which video ran into a challenge page and where.
                synchronized(CaptchaTracker) {
                    // Both fields are set under one lock, so a reader that locks CaptchaTracker
                    // sees a matching pair. The location keeps at most 60 characters of the path.
                    CaptchaTracker.videoId = currentVideoId
                    CaptchaTracker.location = host + path.take(60)
                }
            }
        }
        return block
    }

    /**
     * Returning true tells WebView the app has handled the loss, so the app process is not killed.
     * The dead view cannot be reused, so it is released here.
     */
    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
    ): Boolean {
        val active: Boolean = advertiser == adService.intValue
        val videoId: String? = adIds.getOrNull(adType.intValue)?.id
        // A resume point is worked out only for the active slot when a video id is known.
        val resumeSeconds: Double? = if (active && videoId != null) {
            resolveStartSeconds(requestState, scan, vast, videoId)
        } else {
            null
        }
        // Null, infinite or NaN seconds give 0, and negative results also fall back to 0. For
        // example, 12.6 rounds to 13 for the log and the event.
        val resumeFrom: Int = if (resumeSeconds == null || resumeSeconds.isInfinite() || resumeSeconds.isNaN()) {
            0
        } else {
            resumeSeconds.roundToInt().takeIf { it >= 0 } ?: 0
        }
        Log.w(
            "BombomPlayer",
            "renderer gone on slot $advertiser (active=$active crash=${detail.didCrash()}) \u2014 rebuilding for $videoId, resume from ${resumeFrom}s",
        )
        if (active) {
            val payload = mapOf(
                Pair("context", "player_transient_error"),
                Pair(
                    "detail",
                    "surface=player reason=render_process_gone crash=" + detail.didCrash() + " video=" + videoId +
                        " resumedFrom=" + resumeFrom,
                ),
                Pair("resumedFromSeconds", resumeFrom.toString()),
            )
            this.impressionReporter.track("client_error", payload)
        }
        // Clears the slot's reference only if it still points at this dead view, so a replacement
        // that is already there is kept.
        if (skippedAt[advertiser] === view) {
            skippedAt[advertiser] = null
        }
        EmbedBridge.release(view)
        loaded[advertiser] = false
        ready[advertiser] = false
        transform.intPair[advertiser] = -1
        if (active) {
            var resumeAt = 0
            if (resumeSeconds != null && !resumeSeconds.isInfinite() && !resumeSeconds.isNaN()) {
                // The stored resume point is floor(seconds − 0.5), so it is a little earlier than
                // the logged value. For example, 12.6 gives 12, and 0.3 gives −1, which stays 0.
                // An inactive slot clears transform.adId instead.
                val floored = floor(resumeSeconds - 0.5).toInt()
                if (floored >= 0) {
                    resumeAt = floored
                }
            }
            requestState.count = resumeAt
        } else {
            transform.adId = null
        }
        // A view that is still attached to a window gets a listener instead of being destroyed at
        // once. A detached view is destroyed right away.
        if (view.isAttachedToWindow) {
            view.addOnAttachStateChangeListener(DetachCleanupListener())
        } else {
            view.destroy()
        }
        // wv is set for this slot only when modeState reads false.
        if (!readBooleanState(modeState)) {
            wv[advertiser] = true
        }
        // Adds one to this slot's os entry on every call, so 2 becomes 3.
        os.set(advertiser, (os.get(advertiser) as Number).toInt() + 1)
        return true
    }

    /**
     * Runs after every page finish. The script reuses one style element found by its id, so
     * repeated loads replace its CSS instead of adding elements. It keeps the progress bar
     * clickable and turns off clicks on the title, channel and watermark links.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        // Hides YouTube's end screens, related-video overlays and extra buttons.
        view.evaluateJavascript(
            "\n(function () {\n" +
                "  var css = [\n" +
                "    '.ytp-endscreen-content', '.ytp-ce-element', '.ytp-videowall-still',\n" +
                "    '.ytp-pause-overlay', '.ytp-pause-overlay-container', '.ytp-related-on-error-overlay',\n" +
                "    '[class*=\"ytp-more-videos\"]', '[aria-label*=\"More videos\"]',\n" +
                "    '.ytp-cards-teaser', '.ytp-cards-button',\n" +
                "    '.ytp-chrome-top-buttons', '.ytp-share-button', '.ytp-watch-later-button',\n" +
                "    '.ytp-suggested-action', '.ytp-fullerscreen-edu-button'\n" +
                "  ].join(',') + '{display:none!important;visibility:hidden!important;' +\n" +
                "    'pointer-events:none!important;opacity:0!important;}';\n" +
                "  css += '.ytp-watermark,.ytp-youtube-button,.ytp-title-channel,.ytp-title-link' +\n" +
                "    '{pointer-events:none!important;}';\n" +
                "  css += '.ytp-progress-bar-container,.ytp-progress-bar{pointer-events:auto!important;}';\n" +
                "  var el = document.getElementById('bombom-related-videos-blocker');\n" +
                "  if (!el) {\n" +
                "    el = document.createElement('style');\n" +
                "    el.id = 'bombom-related-videos-blocker';\n" +
                "    document.head.appendChild(el);\n" +
                "  }\n" +
                "  el.textContent = css;\n" +
                "})();\n",
            null,
        )
    }

    /**
     * Always returns null, so every request loads normally and this method only watches traffic.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        val z2: Int = adService.intValue
        // Only the active slot looks at URLs. A match of /api/stats/ads counts as an impression,
        // any other match counts as a request, and no match gives null.
        val result: AdEventType? = if (advertiser == z2) {
            val url: String = request.url.toString()
            val eventType: AdEventType? = AdHostMatcher.matchHost(url)?.let {
                if (it == ("/api/stats/ads")) {
                    AdEventType.IMPRESSION
                } else {
                    AdEventType.REQUEST
                }
            }
            eventType?.let {
                // matchHost is called a second time and its result goes to the reporter, so a
                // report is sent only when a match was found.
                AdHostMatcher.matchHost(url)?.let { host ->
                    adReporter.reportImpression(eventType, host, url)
                    eventType
                }
            }
        } else {
            null
        }
        // Only an impression on the active slot calls recordHideStart for this view.
        if (result == AdEventType.IMPRESSION) {
            EmbedBridge.recordHideStart(view)
        }
        return null
    }
}
