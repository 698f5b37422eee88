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
