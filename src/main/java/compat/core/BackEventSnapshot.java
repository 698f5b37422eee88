/*
 * Reads touch position, progress and swipe edge from a platform BackEvent once, at construction.
 * Each value goes through the PlatformWrappers getters into a final field.
 */
package compat.core;

import android.window.BackEvent;

public final class BackEventSnapshot {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * @param backEvent {@link BackEvent} to copy the data.
     */
    public BackEventSnapshot(BackEvent backEvent) {
        float touchXOrig = PlatformWrappers.getTouchX(backEvent);
        float touchYOrig = PlatformWrappers.getTouchY(backEvent);
        float progress = PlatformWrappers.getProgress(backEvent);
        int swipeEdge = PlatformWrappers.getSwipeEdge(backEvent);

        this.touchX = touchXOrig;
        this.touchY = touchYOrig;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public String toString() {
        // The string is labeled BackEventCompat rather than this class's name, so searches through
        // logs should look for that label.
        return "BackEventCompat{"
                + "touchX=" + touchX
                + ", touchY=" + touchY
                + ", progress=" + progress
                + ", swipeEdge=" + swipeEdge
                + '}';
    }
}
