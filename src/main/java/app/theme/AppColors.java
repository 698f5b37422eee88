/*
 * Holds the app's colour palette as packed long colour values and builds one Material 3
 * ColorScheme from them. A composable applies that scheme to its content. The static block assigns
 * every colour field, then passes a selection of them to ThemeFactory.create to build appTheme.
 * The static fields declared after the block, along with the accessor methods, return those same
 * values under further names. AppTheme renders its content through ScaffoldContent with appTheme
 * and registers itself to be rerun on recomposition.
 */
package app.theme;

import app.ui.content.ScaffoldContent;
import app.ui.content.ThemeFactory;
import androidx.compose.material3.ColorScheme;

import androidx.compose.runtime.internal.ComposableLambda;

import graphics.ColorKt;
import graphics.ColorValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class AppColors {
    public static final long colorAccent;
    public static final ColorScheme appTheme;
    public static final long colorBackground;
    public static final long colorBorder;
    public static final long colorDisabled;
    public static final long colorError;
    public static final long colorHighlight;
    public static final long colorHover;
    public static final long colorIdle;
    public static final long colorMuted;
    public static final long colorOnSurface;
    public static final long colorOutline;
    public static final long colorPressed;
    public static final long colorPrimary;
    public static final long colorSecondary;
    public static final long colorSelected;
    public static final long colorShadow;
    public static final long colorSurface;
    public static final long colorTertiary;

    static {
        colorSurface = ColorKt.toColor(4294960112L & 4294967295L);
        colorOnSurface = ColorKt.toColor(4294956776L & 4294967295L);
        colorPrimary = ColorKt.toColor(4294637554L & 4294967295L);
        colorSecondary = ColorKt.toColor(4294701801L & 4294967295L);
        long base = ColorValue.DEFAULT;
        // The outline colour is not a literal. It is the base colour at 24% alpha, composited over
        // colorPrimary, so it changes whenever either input changes.
        colorOutline = ColorKt.compositeOver(ColorValue.copyWithAlpha(0.24f, base), colorPrimary);
        colorTertiary = ColorKt.toColor(4280363576L & 4294967295L);
        colorError = ColorKt.toColor(4285232522L & 4294967295L);
        colorHighlight = ColorKt.toColor(4293094302L & 4294967295L);
        colorIdle = ColorKt.toColor(4283076582L & 4294967295L);
        colorHover = ColorKt.toColor(4287920342L & 4294967295L);
        colorPressed = ColorKt.toColor(4294085709L & 4294967295L);
        colorDisabled = ColorKt.toColor(4294622495L & 4294967295L);
        colorBorder = ColorKt.toColor(4293325567L & 4294967295L);
        colorShadow = ColorKt.toColor(4293979135L & 4294967295L);
        colorBackground = ColorKt.toColor(4294962656L & 4294967295L);
        colorAccent = ColorKt.toColor(4294952923L & 4294967295L);
        colorSelected = ColorKt.toColor(4293980919L & 4294967295L);
        colorMuted = ColorKt.toColor(4293910998L & 4294967295L);
        // colorTertiary is passed in two argument positions, so both scheme slots share one value.
        // The remaining argument is a colour not stored in any field here.
        appTheme = ThemeFactory.create(colorHighlight, base, colorIdle, colorSurface, colorTertiary, colorPrimary, colorTertiary, colorOnSurface, ColorKt.toColor(4293412156L & 4294967295L), -4448292);
    }

    // The same palette under the names the compiled Kotlin and Java callers read: text, secondary text, accents.
    public static final long TEXT = colorTertiary, textPrimary = TEXT, TextPrimary = TEXT, primaryText = TEXT, labelColor = TEXT, valueColor = TEXT, defaultText = TEXT;
    /**
     * These initializers read fields assigned in the static block above. Java runs static
     * initializers in textual order, so those fields are already set when these lines run.
     */
    public static final long SUBTLE = colorError, textSecondary = SUBTLE, TextSecondary = SUBTLE, secondaryText = SUBTLE, TextTertiary = ColorKt.toColor(4288324533L);
    public static final long BRAND = colorHighlight, Accent = BRAND, accentText = BRAND, highlight = BRAND, ADVICE = colorPressed, cardBackground = ColorKt.toColor(4294967295L);
    public static final long accent = ColorKt.toColor(4281245304L), Positive = accent;

    /**
     * primary() returns the same value as BRAND, muted() the same as SUBTLE, levelMild() the same
     * as Positive, and levelMedium() the same as ADVICE.
     */
    public static final long primary() { return colorHighlight; }

    public static final long muted() { return colorError; }

    public static final long levelMild() { return accent; }

    public static final long levelMedium() { return colorPressed; }

    public static final void AppTheme(ComposableLambda composableLambda, Composer composer, int i) {
        composer.startRestartGroup(-227888973);
        // The body is skipped only when the low two bits of i equal 2 and the composer allows
        // skipping. For example, i = 7 gives 7 & 3 = 3, so the content is always rendered. With i
        // = 2 and skipping allowed, the group is skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            ScaffoldContent.render(appTheme, null, null, composableLambda, composer, 3078);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when this group may need recomposition. The registered
        // lambda reruns AppTheme with the same content.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemedContentLambda(composableLambda, i, 0));
        }
    }

    /**
     * These plain getters return the stored fields. getColorError returns the same value as SUBTLE
     * and muted(), and getColorTertiary the same value as TEXT.
     */
    public static final long getColorIdle() {
        return colorIdle;
    }

    public static final long getColorSelected() {
        return colorSelected;
    }

    public static final long getColorTertiary() {
        return colorTertiary;
    }

    public static final long getColorError() {
        return colorError;
    }

    public static final long getColorPressed() {
        return colorPressed;
    }
}
