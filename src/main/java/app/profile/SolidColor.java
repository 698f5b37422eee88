/*
 * Color source that always reports the one color given at construction.
 */
package app.profile;

import app.selection.ColorSource;

public final class SolidColor implements ColorSource {
    @Override
    public final long getColor() {
        return this.color;
    }

    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
