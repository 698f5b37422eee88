/*
 * State type with five values and no fields, whose ordinals run from STILL_DEAD to LEFT.
 */
package app.player;

public enum ProcessState {
    STILL_DEAD,
    BOOTED_STARTED,
    BOOTED_NOT_STARTED,
    SKIPPED,
    LEFT;
}
