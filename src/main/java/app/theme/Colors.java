/*
 * Holds three constant colours, each converted once by ColorKt.toColor from a literal when the
 * class loads, for Java callers that take a long.
 */
package app.theme;

import graphics.ColorKt;

/**
 * The value colours of the weekly report's three lists, packed as Java sees a Color: topics, channels
 * and shows, in the tints of their sections (Palette's accent, action and highlight).
 */
public final class Colors {
    public static final long topicColor = ColorKt.toColor(4281245304L);
    public static final long channelColor = ColorKt.toColor(4283076582L);
    public static final long showColor = ColorKt.toColor(4293094302L);
}
