/*
 * Three-valued playback setting with the values PLAYING, BUFFERING_ONLY and NO.
 */
package app.player;

public enum PlaybackMode {
    PLAYING,
    BUFFERING_ONLY,
    NO
}
