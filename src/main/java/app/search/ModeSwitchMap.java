/*
 * Builds a static table sized to the number of ScreenMode constants, mapping ordinals 0, 1 and 2
 * to case labels 1, 2 and 3. Any other slot stays 0.
 */
package app.search;

/** Maps {@link ScreenMode} ordinals to switch case indexes. */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$search$ScreenMode;

    static {
        int[] is = new int[ScreenMode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$search$ScreenMode = is;
    }
}
