/*
 * Handles the string returned by a page probe. A numeric result from 0 to 39 either schedules the
 * next PageTextProbe on the WebView, or, once the delay table is used up, reports
 * youtube_account_page_blank with the captured URL and title.
 */
package app.ui2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class WebValueCallback implements ValueCallback {
    public final int attempt;
    public final AccountReportFunction onBlank;
    public final String url;
    public final String title;
    public final WebView webView;
    public final String script;

    public WebValueCallback(int attempt, WebView webView, String url, String title, String script, AccountReportFunction onBlank) {
        this.attempt = attempt;
        this.onBlank = onBlank;
        this.url = url;
        this.title = title;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Integer parsed;
        String result = (String) value;
        // A null, non-numeric, negative or 40-plus result ends the probing with no report.
        if (result != null && (parsed = kotlin.text.StringsKt.toIntOrNull(result)) != null) {
            int intValue = parsed.intValue();
            // A result in [0, 40) schedules another probe while delays remain, then reports a blank page.
            if (intValue >= 0 && intValue < 40) {
                int i = this.attempt + 1;
                AccountReportFunction accountReportFunction = this.onBlank;
                String pageUrl = this.url;
                String pageTitle = this.title;
                // attempt indexes YoutubeAccountUtils.timeoutsMs. With a three-entry table,
                // attempt 0 schedules the probe at index 1, while attempt 2 gives i = 3, which is
                // past the end, so the blank event is sent instead.
                if (i < YoutubeAccountUtils.timeoutsMs.length) {
                    this.webView.postDelayed(new PageTextProbe(i, this.webView, this.script, pageUrl, pageTitle, accountReportFunction), YoutubeAccountUtils.timeoutsMs[i]);
                } else {
                    accountReportFunction.invoke("youtube_account_page_blank", pageUrl, pageTitle);
                }
            }
        }
    }
}
