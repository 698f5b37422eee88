/*
 * Three recovery steps: rebuild, wait, or reload the video.
 */
package app.player;

public enum RecoveryAction {
    REBUILD,
    WAIT,
    RELOAD_VIDEO
}
