/*
 * Offers one static helper that shifts an int into the high 32 bits of a long; a negative int
 * keeps its sign there, so -1 becomes 0xFFFFFFFF00000000.
 */
package app.player;

// toLongColor of ColorUtil, moved out of ColorUtil.java: a copy of the library function
// androidx.compose.ui.input.key.Key_androidKt.Key(int) (compose ui), which the build takes from the
// library; no app code calls it (its only caller, app/profile/PackedIds.java, is itself a library copy).
public abstract class ColorUtil {

    // Places the value in the upper 32 bits; the lower 32 bits stay zero.
    public static final long toLongColor(int value) {
        int n = z1.a_2.n;
        // Example: value 5 gives 5L << 32 = 21474836480, with the low word left at 0.
        return (long) value << 32 | 0 & 0xffffffffL;
    }
}
