/*
 * Listens to sensor orientation and, only while the system auto-rotate setting is on, classifies
 * each reading as LANDSCAPE, UPRIGHT or OTHER relative to the device's natural orientation. A
 * landscape reading with autoRotateEnabled off calls triggerWindDown unless orientationLock or
 * fullscreenState is set. An upright reading that follows a handled rotation, with
 * autoRotateEnabled on, starts one DelayedStateUpdate job. That job is kept in jobRef, which is
 * also passed to DelayedStateUpdate, and it is cancelled on landscape or other readings and
 * whenever autoRotateEnabled changes.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState as ChromeModel
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize as PackedSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.FadeTransitions.enterFullscreen as triggerWindDown

internal class RotationWatcher(
    private val context: Context,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val autoRotateEnabled: MutableState<Boolean>,
    private val activity: Activity,
    private val currentRotation: MutableState<PackedSize>,
    private val orientationLock: State<Boolean>,
    private val fullscreenState: MutableState<Boolean>,
    private val isTv: Boolean,
    private val threshold: Int,
    private val playerState: MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>,
    private val castState: MutableState<Boolean>,
    private val overlayState: MutableState<Boolean>,
    private val orientationState: ChromeModel,
    private val pinState: MutableState<Boolean>,
    private val lockedOrientation: MutableState<Boolean>,
    private val delayMs: Int,
    private val sessionState: MutableState<Boolean>,
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
    /**
     * Holds the last autoRotateEnabled value seen; a different value on the next event means the
     * flag was changed elsewhere.
     */
    private var lastAutoRotate = false
    /**
     * Set once a landscape reading has been handled; an upright reading starts the delayed job
     * only while this is true.
     */
    private var rotationHandled = false
    /**
     * Holds the cached result of the system auto-rotate setting, which lastCheckMillis timestamps.
     */
    private var accelerometerOn = false
    private var lastCheckMillis = 0L

    override fun onOrientationChanged(orientationDegrees: Int) {
        if (orientationDegrees == OrientationEventListener.ORIENTATION_UNKNOWN) return
        // When autoRotateEnabled has flipped since the last event, any pending job is dropped, and
        // the next upright reading needs a fresh landscape reading first.
        autoRotateEnabled.value.also { current ->
            if (current != lastAutoRotate) {
                lastAutoRotate = current
                rotationHandled = false
                jobRef.element?.cancel()
                jobRef.element = null
            }
        }
        SystemClock.uptimeMillis().also { now ->
            if (now - lastCheckMillis > 1000L) {
                lastCheckMillis = now
                accelerometerOn = try {
                    Settings.System.getInt(
                        context.contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION,
                        0,
                    ) == 1
                } catch (swallowed: Throwable) {
                    false
                }
            }
        }
        if (!accelerometerOn) return

        val displayRotation =
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity?.display?.rotation
                } else {
                    @Suppress("DEPRECATION")
                    activity?.windowManager?.defaultDisplay?.rotation
                }
            } catch (swallowed: Throwable) {
                null
            } ?: Surface.ROTATION_0
        val rotation = currentRotation.value
        // True when the device's unrotated (natural) orientation is landscape.
        val isNaturalLandscape =
            (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) ==
                (rotation.width > rotation.height)

        // Sensor windows: 60-120 or 240-300 for a side tilt, 330 through zero to 30 for the
        // natural position, and 150-210 for upside down. Readings in the gaps, such as 45, match
        // none and end as OTHER.
        val inPortraitWindow = orientationDegrees in 60..120 || orientationDegrees in 240..300
        val inLandscapeWindow =
            (orientationDegrees > 30 && orientationDegrees < 330).not()
        val inUpsideDownWindow = orientationDegrees in 150..210

        val state =
            when {
                isNaturalLandscape && (inLandscapeWindow || inUpsideDownWindow) ->
                    Orientation.LANDSCAPE
                isNaturalLandscape && inPortraitWindow -> Orientation.UPRIGHT
                !isNaturalLandscape && inPortraitWindow -> Orientation.LANDSCAPE
                !isNaturalLandscape && inLandscapeWindow -> Orientation.UPRIGHT
                else -> Orientation.OTHER
            }

        val isLandscape = state == Orientation.LANDSCAPE
        val isUpright = state == Orientation.UPRIGHT

        if (isLandscape) {
            jobRef.element?.cancel()
            jobRef.element = null
            if (autoRotateEnabled.value) {
                rotationHandled = true
            } else {
                if (readBoolState(orientationLock) || fullscreenState.value) return
                triggerWindDown(
                    isTv,
                    threshold,
                    autoRotateEnabled,
                    fullscreenState,
                    playerState,
                    controlsVisible,
                    castState,
                    overlayState,
                    orientationState,
                    pinState,
                    orientationLock,
                    lockedOrientation,
                    activity,
                )
                // lastAutoRotate is preset to true so that, if autoRotateEnabled reads true on the
                // next event, the change check above does not clear rotationHandled or cancel the
                // job.
                lastAutoRotate = true
                rotationHandled = true
            }
        } else if (isUpright && autoRotateEnabled.value && rotationHandled) {
            // A job that is already pending is left running, so repeated upright readings start
            // only one.
            if (jobRef.element == null) {
                jobRef.element =
                    scope.launch(
                        block = DelayedStateUpdate(
                            jobRef,
                            autoRotateEnabled,
                            delayMs,
                            lockedOrientation,
                            sessionState,
                            playerState,
                            controlsVisible,
                            castState,
                            overlayState,
                            orientationState,
                            pinState,
                            activity,
                        )
                    )
            }
        } else {
            // Any other reading, including OTHER and an upright reading without a handled
            // rotation, cancels the pending job.
            jobRef.element?.cancel()
            jobRef.element = null
        }
    }
}
