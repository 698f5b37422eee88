// Bridges: the player window's attach effect (app/player/WindowAttachEffect.kt) names
// - the window's insets controller WebController: androidx.core.view.WindowInsetsControllerCompat;
// - ExitAction's parameters (a Java class, which Kotlin's named arguments cannot reach) by its own names: the owner,
//   the observer, the window, the activity, the orientation to restore (adoptCurrentStyle), the insets controller
//   (repository) and whether the bars' appearance is light (isLastSuccessful);
// - logPlayerWindowVisibility's parameters by its own names: the tracker, the ad timing (sourceType), the current
//   video's id (pending), the visibility generation (halfwayMarked), the playback index (pipRequested), whether the
//   window shows (inPip) and the transition (trigger).
package app.player

import android.app.Activity
import android.view.Window
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.data.EventTracker

typealias WebController = androidx.core.view.WindowInsetsControllerCompat
private typealias ExitActionClass = ExitAction

fun ExitAction(
    ownerRef: LifecycleOwner, lifecycleObserver: LifecycleResumeObserver, window: Window?, activity: Activity?,
    adoptCurrentStyle: Int, repository: WebController?, isLastSuccessful: Boolean,
): ExitAction = ExitActionClass(ownerRef, lifecycleObserver, window, activity, adoptCurrentStyle, repository, isLastSuccessful)

@Suppress("UNCHECKED_CAST")
fun logPlayerWindowVisibility(
    tracker: EventTracker, sourceType: AdTimingState, pending: MutableState<out String?>, halfwayMarked: MutableIntState,
    pipRequested: MutableIntState, inPip: Boolean, trigger: String,
) = logPlayerWindowVisibility(tracker, sourceType, pending as MutableState<String?>, halfwayMarked, pipRequested, inPip, trigger)
