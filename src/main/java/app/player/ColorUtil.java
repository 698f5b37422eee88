package app.player;

public abstract class ColorUtil {

    // Weighted luminance of an RGB color, clamped to 0..255.
    public static int getLuminance(int color) {
        // Weights 0.2126, 0.7152 and 0.0722 apply to red, green and blue; pure white gives 255.
        return kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt((color & 0xff) * 0.0722F + ((color >> 8 & 0xff) * 0.7152F + (color >> 16 & 0xff) * 0.2126F)), 0,
                255);
    }
}
