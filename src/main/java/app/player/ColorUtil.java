package app.player;

public abstract class ColorUtil {

    // Places the value in the upper 32 bits; the lower 32 bits stay zero.
    public static final long toLongColor(int value) {
        int n = z1.a_2.n;
        // Example: value 5 gives 5L << 32 = 21474836480, with the low word left at 0.
        return (long) value << 32 | 0 & 0xffffffffL;
    }

    // Weighted luminance of an RGB color, clamped to 0..255.
    public static int getLuminance(int color) {
        // Weights 0.2126, 0.7152 and 0.0722 apply to red, green and blue; pure white gives 255.
        return xb.e_2.j(ub.a_2.K((color & 0xff) * 0.0722F + ((color >> 8 & 0xff) * 0.7152F + (color >> 16 & 0xff) * 0.2126F)), 0,
                255);
    }
}
