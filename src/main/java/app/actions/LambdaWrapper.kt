/*
 * Packs several callbacks into one function type, choosing the callback by kind. Each branch casts
 * first, second and third to the types that kind expects, so a mismatch throws ClassCastException
 * when invoked. Kinds 0 and 4 add a LifecycleEffectObserver to a lifecycle and return an
 * ObserverDisposal that holds both. Kind 2 saves a minimum video duration, kind 3 records that a
 * review prompt was sent, and any other kind updates a ScreenTimeSchedule.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.data.EventTracker
import app.data.PeriodMode
import app.data.PrefsStore
import app.data.ProgressState
import app.data.ScreenTimeSchedule
import app.data.VideoDurations
import app.ui.compose.ObserverDisposal
import app.ui.lifecycle.LifecycleEffectObserver
import com.synerel.bombom.GartaniaApplication
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import w0.h

class LambdaWrapper(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any {

    /**
     * This constructor reorders its arguments so that intState becomes second and state becomes
     * third, which matches the casts in the kind 4 branch.
     */
    constructor(lifecycle: Lifecycle, state: w0.v0_2<Any?>, intState: w0.a1_2) : this(lifecycle, intState, state, 4)

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val lifecycleOwner = first as LifecycleOwner
                val application = second as GartaniaApplication
                val state = third as w0.v0_2<Any?>
                val binding = LifecycleEffectObserver(1, application, state)
                lifecycleOwner.lifecycle.addObserver(binding)
                ObserverDisposal(8, lifecycleOwner, binding)
            }
            2 -> {
                val minMinutes = value as Int
                val prefs = first as PrefsStore
                val track = second as EventTracker
                val minSlider = third as w0.a1_2
                // The old value is read before the write, so the check below compares the stored
                // value with the new one.
                val prevMin = prefs.getMinVideoDuration()
                minSlider.h(minMinutes)
                // The value is converted with VideoDurations.toPrefValue before it is stored, and
                // apply() writes it in the background.
                prefs.getPrefs().edit().putInt("min_video_duration_seconds", VideoDurations.toPrefValue(minMinutes)).apply()
                if (prevMin != minMinutes) {
                    // Fires only on a real change; for example, going from 5 to 10 sends from "5"
                    // and to "10", while choosing 5 again sends nothing.
                    track.trackEvent("min_video_duration_changed", mapOf(Pair("from", prevMin.toString()), Pair("to", minMinutes.toString())))
                }
                Unit
            }
            3 -> {
                // Here the argument is the length of the message, and it is only reported in the
                // event.
                val length = value as Int
                val prefs2 = first as PrefsStore
                val prefs = second as ProgressState
                val track2 = third as EventTracker
                prefs2.setReviewPromptSent(true)
                prefs.setEnabled(false)
                track2.trackEvent("review_prompt_sent", mapOf(Pair("message_length", length.toString())))
                Unit
            }
            4 -> {
                val lifecycle2 = first as Lifecycle
                val platformCtx = second as w0.a1_2
                val source = third as w0.v0_2<Any?>
                val bridge = LifecycleEffectObserver(3, source, platformCtx)
                lifecycle2.addObserver(bridge)
                ObserverDisposal(16, lifecycle2, bridge)
            }
            else -> {
                // A null value passes through, so everydayMinutes becomes null in the copied
                // schedule.
                val minutes = value as Int?
                val onScheduleChange = first as (ScreenTimeSchedule) -> Unit
                val schedule = second as ScreenTimeSchedule
                val onValueChange = third as ((String, Int?) -> Unit)?
                onScheduleChange(schedule.copy(everydayMinutes = minutes))
                if (onValueChange != null) {
                    PeriodMode.Companion
                    // This second callback is optional and receives the key "everyday" along with
                    // the same minutes.
                    onValueChange("everyday", minutes)
                }
                Unit
            }
        }
    }
}
