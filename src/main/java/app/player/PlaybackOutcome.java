/*
 * Result type with three values, PICTURE, KEEP_WAITING and DEAD, in that ordinal order.
 */
package app.player;

public enum PlaybackOutcome {
    PICTURE,
    KEEP_WAITING,
    DEAD;
}
