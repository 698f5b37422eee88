/*
 * Follows page loads in a WebView, mirrors navigation status into Compose state and turns loads
 * into analytics events. onPageStarted stamps the start time and marks loading. onPageFinished
 * clears loading, reports a "loaded" event with the elapsed time, flushes cookies and checks for a
 * refused Google sign-in or a YouTube page. History changes after loading are reported as "hop"
 * events, and main-frame failures are logged under a "page:failed" key. Each report injects two
 * page scripts and starts a delayed check.
 */
package app.ui2

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.data.EventTracker
import app.ui2.SelectionState as WebViewController
import app.ui2.YoutubeAccountUtils as SourceScripts

class WebTrackingClient(
    val urlState: MutableState<String?>,
    val artistIdField: MutableState<String?>,
    val orderRef: WebViewController,
    val analytics: EventTracker,
    val sourceTag: String,
    val chartIdentifier: String,
    val videoTime: Long,
    val loadingState: MutableState<Boolean>,
    val canGoBackState: MutableState<Boolean>,
    val canGoForwardState: MutableState<Boolean>,
    val sourceLabel: MutableState<String?>,
    val trackedHosts: MutableSet<String>,
    val signinRefusedState: MutableState<Boolean>,
) : WebViewClient() {
    /**
     * Epoch milliseconds of the last onPageStarted. The value 0 means no page has started yet, and
     * onPageFinished then sends a null loadMs.
     */
    var pageStartRef = 0L
    /**
     * Page string of the last reported navigation, kept so that a repeated hop to the same page is
     * dropped.
     */
    var loginDomainRef: String? = null
    var postCounter = 0

    fun reportNavigation(view: WebView, event: String, extras: Map<String, String?>) {
        // Both state values are placed in a string template, so a null field appears as the text
        // "null" in the page identity.
        val page = "${urlState.value}${artistIdField.value}"
        // History hops to the page that was already reported are skipped.
        if (event == "hop" && page == loginDomainRef) return
        loginDomainRef = page
        val pageKey = "page:$event:$page"
        // With map plus the right side wins, so an extras entry keyed "nav" would replace the
        // event name.
        val finalExtras = mapOf("nav" to event) + extras
        SourceScripts.logPageEvent(orderRef, analytics, sourceTag, chartIdentifier, videoTime, urlState, artistIdField, "page", pageKey, finalExtras)
        view.evaluateJavascript(SourceScripts.pageScript, null)
        view.evaluateJavascript(SourceScripts.pageFollowUpScript, null)
        scheduleDelayedCheck(view, page, 0)
    }

    fun scheduleDelayedCheck(view: WebView, page: String, attempt: Int) {
        // The counter lets a pending check notice that a newer one has been scheduled.
        val requestCode = ++postCounter
        view.postDelayed(
            DelayedPageCheck(
                requestCode, this, page, view, urlState, artistIdField, attempt,
                orderRef, analytics, sourceTag, chartIdentifier, videoTime,
            ),
            SourceScripts.delayedCheckDelays[attempt],
        )
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        val stage = if (loadingState.value) "loading" else "loaded"
        SourceScripts.updateNavigationState(urlState, artistIdField, sourceLabel, url, stage)
        // While a load is in progress, a history change only updates the navigation state. Once
        // loading has ended it is reported as a hop.
        if (!loadingState.value) reportNavigation(view, "hop", emptyMap())
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        view.evaluateJavascript(SourceScripts.pageScript, null)
        view.evaluateJavascript(SourceScripts.pageFollowUpScript, null)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        loadingState.value = false
        canGoBackState.value = view.canGoBack()
        canGoForwardState.value = view.canGoForward()
        SourceScripts.updateNavigationState(urlState, artistIdField, sourceLabel, url, "loaded")
        // For example, a start at 1000 ms and a finish at 1450 ms give loadMs "450".
        val loadMs = pageStartRef.takeIf { it > 0L }?.let { (System.currentTimeMillis() - pageStartRef).toString() }
        reportNavigation(view, "loaded", mapOf("loadMs" to loadMs))
        CookieManager.getInstance().flush()
        val reporter = AccountReportFunction(trackedHosts, analytics, sourceTag, chartIdentifier)
        // A null or unparsable URL ends the method here, after the loaded event and the cookie
        // flush have already run.
        val parsed = url?.let { rawUrl -> runCatching { Uri.parse(rawUrl) }.getOrNull() } ?: return
        val host = parsed.host?.lowercase().orEmpty()
        val path = parsed.path.orEmpty()
        if (host.contains("google.com") && path.endsWith("/signin/rejected")) {
            signinRefusedState.value = true
            reporter("youtube_account_signin_refused", host, path)
        } else if (host.contains("youtube.com")) {
            // For YouTube hosts, a WebViewTask is posted with attempt 0 after the first
            // sessionCheckDelays entry.
            view.postDelayed(WebViewTask(0, view, url, host, path, reporter), SourceScripts.sessionCheckDelays[0])
        }
    }

    override fun onPageStarted(view: WebView, url: String?, icon: Bitmap?) {
        pageStartRef = System.currentTimeMillis()
        loadingState.value = true
        canGoBackState.value = view.canGoBack()
        canGoForwardState.value = view.canGoForward()
        SourceScripts.updateNavigationState(urlState, artistIdField, sourceLabel, url, "loading")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        loadingState.value = false
        // Loading is cleared for any failed request, but sub-resource errors stop here without any
        // logging.
        if (request?.isForMainFrame != true) return
        val urlText = request.url?.toString()
        SourceScripts.updateNavigationState(urlState, artistIdField, sourceLabel, urlText, "failed")
        val page = "${urlState.value}${artistIdField.value}"
        // The description is cut to 40 characters, and a missing error gives the reason
        // "net:null:null".
        val reason = "net:${error?.errorCode}:${error?.description?.toString()?.take(40)}"
        val pageKey = "page:failed:$page:$reason"
        SourceScripts.logPageEvent(orderRef, analytics, sourceTag, chartIdentifier, videoTime, urlState, artistIdField, "page", pageKey, mapOf("nav" to "failed", "error" to reason))
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request?.isForMainFrame != true) return
        // HTTP errors leave loadingState and the navigation state untouched, and a 404 response
        // yields the reason "http:404".
        val reason = "http:${errorResponse?.statusCode}"
        val page = "${urlState.value}${artistIdField.value}"
        val pageKey = "page:failed:$page:$reason"
        SourceScripts.logPageEvent(orderRef, analytics, sourceTag, chartIdentifier, videoTime, urlState, artistIdField, "page", pageKey, mapOf("nav" to "failed", "error" to reason))
    }

}
