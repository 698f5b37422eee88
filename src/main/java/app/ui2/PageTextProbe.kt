package app.ui2

import android.webkit.WebView

private class PageTextProbe(
    private val attempt: Int,
    private val webView: WebView,
    private val expectedUrl: String,
    private val scriptText: String,
    private val probeTag: String,
    private val callback: AccountReportFunction,
) : Runnable {
    override fun run() {
        // The check is repeated each time the probe runs. The page is measured only while the
        // WebView still shows the URL this probe was made for and no global stop has been raised,
        // so a probe left over from an earlier page does nothing.
        if (webView.url == expectedUrl && !ProbeStopFlag.instance()) {
            webView.evaluateJavascript(
                "document.body ? document.body.innerText.trim().length : -1",
                WebValueCallback(attempt, webView, scriptText, probeTag, expectedUrl, callback) as android.webkit.ValueCallback<String>
            )
        }
    }
}

/**
 * The blank-page probes of a finished YouTube page, as the sheet's WebView client (WebTrackingClient) posts the first
 * ([attempt] 0) after the first of [YoutubeAccountUtils.sessionCheckDelays]: a blank page is reported through
 * [reporter] with its host and path.
 */
@Suppress("FunctionName")
internal fun WebViewTask(attempt: Int, webView: WebView, url: String?, host: String, path: String, reporter: AccountReportFunction): Runnable =
    PageTextProbe(attempt, webView, url.orEmpty(), host, path, reporter)
