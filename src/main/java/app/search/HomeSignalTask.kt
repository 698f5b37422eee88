/*
 * Runs one of two home-screen side effects as a suspend function of a CoroutineScope, picked by
 * which public constructor built it. The private fields change meaning per mode: in mode 0
 * triggerState is the query string and holder the FeedLoader, while in mode 1 queryState is the
 * prompt-visible state and triggerState and holder are states that invoke writes. State values are
 * read when invoke runs, not at construction.
 */
package app.search

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.PushPromptGate
import kotlinx.coroutines.CoroutineScope
import app.data.EventTracker
import app.data.FeedLoader

/**
 * Prompting is allowed only while dismiss_count is below this, so after zero, one or two
 * dismissals.
 */
private const val PUSH_PROMPT_DISMISS_MAX = 3

/**
 * Home screen side effect with two variants selected by [mode]:
 * 0 reports the search fallback or reloads the feed, 1 decides whether the push prompt is shown.
 */
class HomeSignalTask private constructor(
    private val mode: Int,
    private val input: Any?,
    private val analytics: EventTracker,
    private val queryState: MutableState<Any?>,
    private val suppressedState: MutableState<Any?>,
    private val triggerState: Any?,
    private val holder: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 1: promptVisibleState is stored as queryState and showPromptState as holder.
     */
    constructor(
        context: Context,
        analytics: EventTracker,
        promptVisibleState: MutableState<Any?>,
        suppressedState: MutableState<Any?>,
        triggerState: MutableState<Any?>,
        showPromptState: MutableState<Any?>,
    ) : this(1, context, analytics, promptVisibleState, suppressedState, triggerState, showPromptState)

    /**
     * Mode 0: query is kept in triggerState and only checked for null; the tracked query comes
     * from queryState.
     */
    constructor(
        videos: List<*>,
        analytics: EventTracker,
        query: String?,
        loader: FeedLoader,
        queryState: MutableState<Any?>,
        suppressedState: MutableState<Any?>,
    ) : this(0, videos, analytics, queryState, suppressedState, query, loader)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val loader = this.holder as FeedLoader
                val videos = this.input as List<*>
                // A non-empty list only reports the fallback, e.g. three videos give videoCount
                // "3", with a null query sent as an empty string.
                if (!videos.isEmpty()) {
                    val query = this.queryState.value as String?
                    analytics.track(
                        "search_fallback_shown",
                        mapOf(
                            "query" to (query ?: ""),
                            "videoCount" to videos.size.toString(),
                            "surface" to "home",
                        ),
                    )
                } else if (!(this.suppressedState.value as Boolean) &&
                    (this.triggerState as String?) != null &&
                    !loader.isLoading.value
                ) {
                    // Reached only with an empty list, no suppression, a non-null query and no
                    // load in progress.
                    loader.refresh()
                }
            }
            else -> {
                // Nothing happens while the prompt is already visible or suppressed.
                if (!(this.queryState.value as Boolean) && !(this.suppressedState.value as Boolean)) {
                    val context = this.input as Context
                    val now = System.currentTimeMillis()
                    if (!PushPromptGate.promptShown) {
                        val prefs = context.applicationContext
                            .getSharedPreferences("push_prompt_gate", Context.MODE_PRIVATE)
                        // Missing keys read as no deep watch and zero dismissals, so a fresh
                        // install never prompts.
                        if (prefs.getBoolean("deep_watch_occurred", false) &&
                            prefs.getInt("dismiss_count", 0) < PUSH_PROMPT_DISMISS_MAX
                        ) {
                            // Zero means never dismissed; dismissed at 1,000 ms with now at
                            // 86,401,000 ms gives exactly 86,400,000, enough to show.
                            val lastDismissedAt = prefs.getLong("last_dismissed_at_ms", 0L)
                            // Wait at least one day after the last dismissal.
                            if (lastDismissedAt == 0L || now - lastDismissedAt >= 86400000L) {
                                // The shared flag is set first, so later runs stop at the check
                                // above while it stays true.
                                PushPromptGate.promptShown = true
                                (this.triggerState as MutableState<Any?>).value = "deep_watch"
                                (this.holder as MutableState<Any?>).value = true
                                analytics.track("push_prompt_shown", mapOf("trigger" to "deep_watch"))
                            }
                        }
                    }
                }
            }
        }
    }
}
