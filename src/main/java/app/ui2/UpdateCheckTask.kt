/*
 * Holds the two swipe distances, in dp, that the update nudge card's release is compared against.
 */
package app.ui2

/**
 * The update nudge card's swipe, as CastStartAction's release of the card reads it (in dp, times the density): a drag
 * whose larger axis reaches [dismissThreshold] dismisses the card, which then flies [flingDistance] away; a shorter one
 * snaps back.
 */
class UpdateCheckTask {
    /**
     * Callers scale these by density: at 2.75 pixels per dp, the dismiss point is 91 × 2.75 =
     * 250.25 px.
     */
    companion object {
        /** 0.35 of the card's 260 dp drag range: where UpdateNudge's card stops shrinking and a release dismisses it. */
        @JvmField val dismissThreshold = 91f

        /** The card's widest (UpdateNudge's 520 dp), so that the flown card leaves the screen. */
        @JvmField val flingDistance = 520f
    }
}
