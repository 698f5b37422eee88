/*
 * Two suspend helpers move a ValueAnimator's Dp target to a new size and return at once if the
 * target already matches. Outside lookahead both helpers snap. In lookahead both call
 * animateElevation with a previous interaction: the holder variant infers it from the holder's
 * elevation levels, and the state variant reads it from canceledTracker and then stores
 * animationSpec there.
 */
package app.ui.content

import anim.ValueAnimator
import interaction.FocusGained
import interaction.HoverEnter
import interaction.PressStart
import interaction.UserInteraction
import material.ElevationAnimator
import runtime.MutableValue
import unit.DpValue
import unit.areEqual

/**
 * Moves [animatable] to [targetSize]: snaps when [isLookahead] is false,
 * otherwise animates starting from the interaction that matches the current target.
 */
internal suspend fun animateSizeHolder(
    animatable: ValueAnimator,
    targetSize: Float,
    isLookahead: Boolean,
    holder: ElevationLevels,
    animationSpec: UserInteraction?,
) {
    val current = (animatable.targetState.getValue() as DpValue).value
    // This compares against the target, not the animated value, so repeating a pending target does
    // nothing.
    if (DpValue.areEqual(current, targetSize)) return

    if (!isLookahead) {
        animatable.snapTo(DpValue(targetSize))
    } else {
        val current2 = (animatable.targetState.getValue() as DpValue).value
        val previousInteraction: UserInteraction? =
            when {
                // The order is pressed, hovered, focused. If pressed and hovered are both 8, a
                // target of 8 maps to PressStart; a target matching no level passes null.
                DpValue.areEqual(current2, holder.pressedElevation) -> PressStart(0L)
                DpValue.areEqual(current2, holder.hoveredElevation) -> HoverEnter()
                DpValue.areEqual(current2, holder.focusedElevation) -> FocusGained()
                else -> null
            }

        ElevationAnimator.animateElevation(animatable, targetSize, previousInteraction, animationSpec)
    }
}

/**
 * Moves [animatable] to [targetSize] and records [animationSpec] as the last
 * interaction in [canceledTracker] once the target changed.
 */
internal suspend fun animateSizeState(
    animatable: ValueAnimator,
    targetSize: Float,
    isLookahead: Boolean,
    animationSpec: UserInteraction?,
    canceledTracker: MutableValue,
) {
    val current = (animatable.targetState.getValue() as DpValue).value
    if (DpValue.areEqual(current, targetSize)) return

    if (!isLookahead) {
        animatable.snapTo(DpValue(targetSize))
    } else {
        ElevationAnimator.animateElevation(
            animatable,
            targetSize,
            canceledTracker.getValue() as UserInteraction?,
            animationSpec,
        )
    }
    // This runs after either a snap or an animation, but not after the early return.
    canceledTracker.setValue(animationSpec)
}
