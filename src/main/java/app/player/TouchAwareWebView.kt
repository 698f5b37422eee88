/*
 * A WebView that rewrites touch input while the player is in FULL mode. Each event is copied and
 * scaled back by the first scale factor. At ACTION_DOWN it also gets a vertical shift and a snap
 * offset, which are stored in fields and applied to every later event of the same gesture until
 * the next down. findHandleSnapPoint supplies the snap offset, and withZeroTouchArea strips
 * contact sizes when touches are intercepted. pressedState turns true on each down and false after
 * each up or cancel, in either mode.
 */
package app.player

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.layout.bottomControlsBandPx

class TouchAwareWebView : WebView {
    /**
     * Vertical shift chosen at ACTION_DOWN, where zero means none. It is cleared on up, on cancel
     * and on every event outside FULL mode.
     */
    private var touchStartY: Float = 0f
    /**
     * Snap offset from the handle snap point, set only at ACTION_DOWN, so moves and the final up
     * keep the same shift as the down.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    constructor(context: Context, collapsedState: MutableState<Boolean>, scaleFactors: FloatArray, interceptTouches: Boolean, pressedState: MutableState<Boolean>, handleVisibleState: MutableState<Boolean>) : super(context) {
        this.collapsedState = collapsedState
        this.scaleFactors = scaleFactors
        this.interceptTouches = interceptTouches
        this.pressedState = pressedState
        this.handleVisibleState = handleVisibleState
    }

    /**
     * Reused for every scaled event; setScale overwrites its contents each time, so no earlier
     * scale lingers.
     */
    private val scaleMatrix = Matrix()
    private val collapsedState: MutableState<Boolean>
    private val scaleFactors: FloatArray
    private val interceptTouches: Boolean
    private val pressedState: MutableState<Boolean>
    private val handleVisibleState: MutableState<Boolean>

    /**
     * Maps a touch in one of four zones, tested in order, to a point near the lower left or lower
     * right of the view. It returns null when the view has no size or no zone matches. With
     * density 2, width 800 and height 1000, snapY is 722 and the snap x values are 220 and 580. A
     * touch at (470, 500) then lies 70 px, or 35 dp, from the center, inside the 28–40 dp ring,
     * and snaps to (580, 722).
     */
    fun findHandleSnapPoint(x: Float, y: Float): Pair<Float, Float>? {
        val density = resources.displayMetrics.density
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return null

        val handleInnerDy = h - y

        val segHmm = w / 2f
        val segmentDivider = h / 2f
        val snapY = h - 139f * density
        val snapLeftX = 110f * density
        val snapRightX = w - snapLeftX

        // The handle zone moves up while the track layout is active.
        var scaledInsetY = 0f
        // With density 2 and height 1000 the inset is -68 px, or -28 px when collapsedState is
        // true. The left band at 86–128 dp from the bottom then spans 104–188 px or 144–228 px.
        if (EmbedBridge.isTrackActive(this)) {
            val mainValue = (if (collapsedState.value) 0.04f else 0f) + 0.0f
            scaledInsetY = 12f * density + (22f * density + (14f * density + mainValue * h)) - 82f * density
        }

        val size = 132f * density
        if (x <= size && handleInnerDy >= 86f * density + scaledInsetY && handleInnerDy <= 128f * density + scaledInsetY) {
            return Pair(minOf(x, snapLeftX), snapY)
        }

        val deltaX = x - segHmm
        val deltaY = y - segmentDivider
        val distance = Math.hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()

        if (distance > 28f * density && distance <= 40f * density) {
            return if (x < segHmm) {
                Pair(snapLeftX, snapY)
            } else {
                Pair(snapRightX, snapY)
            }
        }

        // This side band beside the center, up to 42 dp above it, is tested only while
        // collapsedState is false.
        if (!collapsedState.value) {
            val absDx = Math.abs(deltaX)
            val halfDistDy = segmentDivider - y
            if (absDx in 38f * density..76f * density && halfDistDy in 2f * density..42f * density) {
                return if (x < segHmm) {
                    Pair(snapLeftX, snapY)
                } else {
                    Pair(snapRightX, snapY)
                }
            }
        }

        if (y > 60f * density && y <= 74f * density && x <= 230f * density) {
            return Pair(minOf(x, snapLeftX), snapY)
        }

        return null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val videoScale = scaleMatrix
        val isVideoMode = PlaybackResumeState.resumeFlow.value == PlayerMode.FULL
        val scale = if (isVideoMode) scaleFactors[0] else 1f
        val action = event.actionMasked
        val pressedStateObj = pressedState

        if (action == MotionEvent.ACTION_DOWN) {
            touchStartY = 0f
            pressedStateObj.value = true
        }

        // Outside FULL mode, or with a non-positive scale, the original event goes straight to the
        // WebView with no shift.
        if (!isVideoMode || scale <= 0f) {
            touchStartY = 0f
            val result = super.dispatchTouchEvent(event)
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchStartY = 0f
                pressedStateObj.value = false
            }
            return result
        }

        // Only the copy is transformed, so the caller's event is left untouched. The copy is
        // recycled in the outer finally on every path.
        val scrollEvent = MotionEvent.obtain(event)
        try {
            // A scale factor of 2 halves every coordinate, so a touch at y 800 is treated as y
            // 400.
            if (scale != 1f) {
                val inverseScale = 1f / scale
                videoScale.setScale(inverseScale, inverseScale)
                scrollEvent.transform(videoScale)
            }

            val intercept = interceptTouches

            if (action == MotionEvent.ACTION_DOWN && (!intercept || !handleVisibleState.value)) {
                val touchY = scrollEvent.y
                val viewHeight = height.toFloat()
                val density = resources.displayMetrics.density
                val collapsed = EmbedBridge.isTrackActive(this)
                val expanded = collapsedState.value

                if (viewHeight <= 0f) {
                    touchStartY = 0f
                } else {
                    // Touches inside the bottom band are pulled to one fixed line; the band lies
                    // below the edge given by bottomControlsBandPx and above this threshold. With
                    // height 1000, density 2 and no active track, the threshold is 872 and the
                    // line is 150 px above the bottom. A touch at 800 therefore gets a shift of
                    // 1000 - 150 - 800 = 50 and lands at 850.
                    val collapsedThresholdY = viewHeight - (if (collapsed) 0f else 64f) * density
                    val snapDpResult = if (touchY < viewHeight - bottomControlsBandPx(viewHeight, density, scale, collapsed, expanded) ||
                        touchY >= collapsedThresholdY
                    ) {
                        0f
                    } else {
                        val screenTouchY = if (collapsed) {
                            density * 14f + ((if (expanded) 0.04f else 0f) + 0.0f) * viewHeight
                        } else {
                            density * 75f
                        }
                        viewHeight - screenTouchY - touchY
                    }
                    touchStartY = snapDpResult
                }
            }

            val yOffset = touchStartY
            if (yOffset != 0f) {
                scrollEvent.offsetLocation(0f, yOffset)
            }

            if (action == MotionEvent.ACTION_DOWN) {
                offsetX = 0f
                offsetY = 0f
                // The snap offset moves the down onto the snap point. For example, a down at (470,
                // 500) snapping to (580, 722) gets an offset of (110, 222), and the same offset is
                // then added to the rest of the gesture.
                if (intercept && !handleVisibleState.value) {
                    val snapPoint = findHandleSnapPoint(scrollEvent.x, scrollEvent.y)
                    if (snapPoint != null) {
                        val targetX = snapPoint.first
                        val targetY = snapPoint.second
                        offsetX = targetX - scrollEvent.x
                        offsetY = targetY - scrollEvent.y
                    }
                }
            }

            val ox = offsetX
            val oy = offsetY
            if (ox != 0f || oy != 0f) {
                scrollEvent.offsetLocation(ox, oy)
            }

            // When touches are intercepted, a second copy with zeroed contact sizes is dispatched
            // and recycled in the inner finally. Otherwise the scaled copy itself is sent, and
            // only the outer finally recycles it.
            val dispatchEvent = if (intercept) {
                scrollEvent.withZeroTouchArea()
            } else {
                scrollEvent
            }

            try {
                val result = super.dispatchTouchEvent(dispatchEvent)
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touchStartY = 0f
                    pressedStateObj.value = false
                }
                return result
            } finally {
                if (dispatchEvent !== scrollEvent) {
                    dispatchEvent.recycle()
                }
            }
        } finally {
            scrollEvent.recycle()
        }
    }

    companion object {
        @JvmStatic
        fun MotionEvent.withZeroTouchArea(): MotionEvent {
            val n = pointerCount
            val properties = Array(n) { MotionEvent.PointerProperties() }
            for (i in 0 until n) {
                getPointerProperties(i, properties[i])
            }

            val coords = Array(n) { MotionEvent.PointerCoords() }
            for (i in 0 until n) {
                getPointerCoords(i, coords[i])
                // Clear the contact and tool sizes of every pointer.
                coords[i].size = 0f
                coords[i].touchMajor = 0f
                coords[i].touchMinor = 0f
                coords[i].toolMajor = 0f
                coords[i].toolMinor = 0f
            }

            return MotionEvent.obtain(
                downTime,
                eventTime,
                action,
                n,
                properties,
                coords,
                metaState,
                buttonState,
                xPrecision,
                yPrecision,
                deviceId,
                edgeFlags,
                source,
                flags,
            )
        }
    }
}
