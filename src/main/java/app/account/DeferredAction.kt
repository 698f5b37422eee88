/*
 * Several UI click handlers share one Function0<Unit>, with the private stage integer choosing
 * which one runs. Four secondary constructors each fix a stage (1, 0, 2, 3), and a fifth takes the
 * stage from its caller; all of them route their arguments into the generic slots stateFlag,
 * resultFlag, params, extra, service, context and callback. invoke casts each slot back to the
 * type its constructor stored, updates Compose state synchronously, and then launches the longer
 * work as a coroutine in scope. A slot means something different in each stage, so a constructor's
 * argument order and its branch in invoke must be changed together.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui2.BlockListViewModel
import app.data.ApiClient
import app.data.AppSettings
import app.data.EventTracker
import app.data.NotificationItemModel
import app.data.UpdateState
import app.forms.AccountSubmitTask
import app.tracking.trackSectionEvent
import app.ui2.BlockShowsState
import app.ui2.SignInSuspendLambda
import app.ui2.UpdateCheckTask
import app.ui2.nudgeAnalyticsParams
import app.ui2.openUpdatePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import androidx.compose.animation.AnimatedVisibilityScope as ContentState
import w0.a1_2

// UI actions sharing one class; [stage] selects which one runs.
class DeferredAction private constructor(
    private val stage: Int,
    private val scope: CoroutineScope,
    private val stateFlag: Any?,
    private val resultFlag: Any?,
    private val params: Any?,
    private val extra: Any?,
    private val service: Any?,
    private val store: AppSettings,
    private val context: Any?,
    private val callback: Any?,
) : Function0<Unit> {

    /**
     * Stage 1 maps the shown and opened id sets to stateFlag and resultFlag, tracker to params,
     * blockShows to extra, api to service, and the two a1_2 values to context and callback.
     */
    constructor(
        scope: CoroutineScope,
        shownIds: Set<*>,
        openedIds: Set<*>,
        tracker: EventTracker,
        blockShows: BlockShowsState,
        api: ApiClient,
        settings: AppSettings,
        firstState: a1_2,
        secondState: a1_2,
    ) : this(1, scope, shownIds, openedIds, tracker, blockShows, api, settings, firstState, secondState)

    /**
     * Stage 0 maps busy to stateFlag, result to resultFlag, tracker to params, extraState to
     * extra, the Context to context and onDone to callback.
     */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        result: MutableState<*>,
        context: Context,
        api: ApiClient,
        settings: AppSettings,
        onDone: () -> Unit,
        tracker: EventTracker,
        extraState: MutableState<*>,
    ) : this(0, scope, busy, result, tracker, extraState, api, settings, context, onDone)

    /**
     * The stage comes from the caller, and firstState and secondState land crosswise, in extra and
     * params. Stage 4 expects input to be a String and handler a Function1. Any value outside 0–4
     * reaches the else branch, which expects an a1_2 and a MutableState instead. Values 0–3 would
     * select branches whose casts expect other slot types.
     */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        result: MutableState<*>,
        api: ApiClient,
        settings: AppSettings,
        input: Any?,
        firstState: MutableState<*>,
        handler: Any?,
        secondState: MutableState<*>,
        stage: Int,
    ) : this(stage, scope, busy, result, secondState, firstState, api, settings, input, handler)

    /**
     * Stage 2 puts the checking flag, a MutableState, in the service slot rather than an
     * ApiClient; updateState goes to stateFlag, and the two nudge flags go to resultFlag and
     * extra.
     */
    constructor(
        tracker: EventTracker,
        settings: AppSettings,
        context: Context,
        scope: CoroutineScope,
        updateState: MutableState<*>,
        firstNudge: MutableState<*>,
        secondNudge: MutableState<*>,
        checking: MutableState<*>,
        onChecked: Function1<*, *>,
    ) : this(2, scope, updateState, firstNudge, tracker, secondNudge, checking, settings, context, onChecked)

    /**
     * Stage 3 maps popup to stateFlag, entry to resultFlag and entryKey to extra.
     */
    constructor(
        tracker: EventTracker,
        entry: NotificationItemModel,
        scope: CoroutineScope,
        onSupport: () -> Unit,
        popup: MutableState<*>,
        api: ApiClient,
        settings: AppSettings,
        entryKey: String,
        contentState: ContentState,
        context: Context,
    ) : this(3, scope, popup, entry, tracker, entryKey, api, settings, context, onSupport)

    /**
     * The slots are typed Any?, and MutableState type arguments cannot be checked at runtime, so
     * the casts below are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (stage) {

            // Marks the request as running, clears the last result and starts the sign-in coroutine.
            0 -> {
                (stateFlag as MutableState<Boolean>).value = true
                (resultFlag as MutableState<Any?>).value = null
                // The busy flag is set and the old result cleared before the launch, and the same
                // two states are handed to AuthCoroutine together with scope.
                scope.launch(
                    block = AuthCoroutine(
                        context as Context, service as ApiClient, store, callback as () -> Unit,
                        params as EventTracker, scope,
                        extra as MutableState<*>, resultFlag, stateFlag, null
                    )
                )
            }

            // Logs the block list opening and loads it.
            1 -> {
                // The opening is tracked under section "block_shows" with action "opened" before
                // the list starts loading.
                trackSectionEvent(
                    stateFlag as Set<*>, resultFlag as Set<*>, params as EventTracker,
                    "block_shows", "opened"
                )
                scope.launch(
                    block = BlockListViewModel(
                        extra as BlockShowsState,
                        service as ApiClient,
                        store,
                        params,
                        context as a1_2,
                        callback as a1_2,
                        null,
                        10
                    )
                )
            }

            // Opens the update page when an update is available; otherwise runs the update check.
            2 -> {
                val tracker = params as EventTracker
                val prefs = store.prefs
                // Only UPDATE_AVAILABLE opens the page; any other state, null included, falls
                // through to the update check.
                if ((stateFlag as MutableState<UpdateState?>).value == UpdateState.UPDATE_AVAILABLE) {
                    tracker.logEvent(
                        "update_nudge_tapped", nudgeAnalyticsParams(
                            store,
                            "parent_row"
                        )
                    )
                    // The prompt is recorded and both nudge flags are cleared before the external
                    // page opens.
                    AppSettings.markUpdateNudgePrompted(store)
                    (resultFlag as MutableState<Boolean>).value = false
                    (extra as MutableState<Boolean>).value = false
                    // Either URL may be null if it is missing from prefs, and both are passed on
                    // as they are.
                    openUpdatePage(
                        context as Context,
                        prefs.getString("update_nudge_url", null),
                        prefs.getString("update_nudge_web_url", null)
                    )
                } else if (!(service as MutableState<Boolean>).value) {
                    // A check is launched only while the checking flag is false, so taps during a
                    // running check do not start a second one.
                    scope.launch(
                        block = UpdateCheckTask(
                            callback as Function1<*, *>, tracker, service,
                            stateFlag, null
                        )
                    )
                }
            }

            // Runs a tapped campaign popup's call to action.
            3 -> {
                val entry = resultFlag as NotificationItemModel
                (params as EventTracker).track("campaign_popup_tapped", mapOf("entry_id" to entry.id))
                (stateFlag as MutableState<Any?>).value = null

                // launch returns at once, so this sign-in call runs alongside the call to action
                // below rather than before it.
                scope.launch(
                    block = SignInSuspendLambda(
                        service as ApiClient, store,
                        extra as String, null, 0
                    )
                )
                // A "support" action calls the onSupport callback instead of opening a URL.
                if (entry.action == "support") {
                    (callback as () -> Unit).invoke()
                } else {
                    // When the entry has no CTA URL, nothing is opened.
                    entry.getCtaUrl()?.let {
                        // runCatching absorbs failures from startActivity, such as
                        // ActivityNotFoundException when no app handles the VIEW intent.
                        runCatching {
                            (context as Context).startActivity(
                                Intent("android.intent.action.VIEW", Uri.parse(it))
                            )
                        }
                    }
                }
            }

            // Marks the request as running, clears the error flag and submits the input.
            4 -> {
                (stateFlag as MutableState<Boolean>).value = true
                (resultFlag as MutableState<Boolean>).value = false
                // The busy flag is set and the error flag cleared before the launch; the context
                // slot holds the String input here.
                scope.launch(
                    block = AccountSubmitTask(
                        service as ApiClient, store, context as String,
                        extra as MutableState<*>, callback as Function1<*, *>, params as MutableState<*>,
                        resultFlag, stateFlag, null, 3
                    )
                )
            }

            else -> {
                (stateFlag as MutableState<Boolean>).value = true
                (resultFlag as MutableState<Boolean>).value = false
                // This mirrors stage 4, except that the context slot is cast to a1_2, callback to
                // a MutableState, and 4 is passed instead of 3.
                scope.launch(
                    block = AccountSubmitTask(
                        service as ApiClient, store, context as a1_2,
                        extra as MutableState<*>, callback as MutableState<*>, params as MutableState<*>,
                        resultFlag, stateFlag, null, 4
                    )
                )
            }
        }
    }

}
