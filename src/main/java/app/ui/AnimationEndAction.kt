package app.ui

/**
 * Runs the callback when the accumulated value has passed the threshold, then resets the value.
 */
class AnimationEndAction(
    @JvmField val pinnacleBaseAnimation: kotlin.jvm.internal.Ref.FloatRef,
    @JvmField val opaqueAt: Float,
    @JvmField val main: TapCallback?
) : sb.a_2 {
    override fun invoke(): Any {
        val accumulated = pinnacleBaseAnimation
        // The callback fires only when the value is strictly above opaqueAt. A value equal to it
        // does nothing.
        if (accumulated.element > opaqueAt) {
            val onFirstScreen = main
            if (onFirstScreen != null) {
                onFirstScreen.c()
            }
        }
        // Resets even when the threshold was not passed, so each gesture starts again from 0.
        accumulated.element = 0.0f
        return db.d0_2.a
    }
}
