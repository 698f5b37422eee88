/*
 * Three screen modes whose ordinals, 0 to 2, are mapped to case labels by ModeSwitchMap.
 */
package app.search;

public enum ScreenMode {
    TODAY,
    NEW,
    FAVORITES;

    ScreenMode() {
    }
}
