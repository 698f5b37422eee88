/*
 * Three orientation classes: LANDSCAPE, UPRIGHT, and OTHER for anything else.
 */
package app.player;

public enum Orientation {
    LANDSCAPE,
    UPRIGHT,
    OTHER;
}
