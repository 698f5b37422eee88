/*
 * Measures text with a paragraph and packs its size into one long: rounded-up max intrinsic width
 * in the high 32 bits, rounded-up height in the low 32. The sample variant measures ten letters on
 * one line.
 */
package app.profile;

import app.common.ParagraphFactory;
import app.strings.Strings;
import app.text.Paragraph;
import app.text.TextStyle2;
import app.textsupport.TextMeasure;
import app.units.ConstraintsBuilder;
import app.units.Density;

public abstract class TextSizeMeasure {
    /**
     * Ten copies of "H", measured by measureSampleSize.
     */
    public static final String sampleText = Strings.repeat(10, "H");

    public static final long measureSize(final TextStyle2 textStyle, final Density density,
            final TextMeasure fontFamilyResolver, final String str, final int maxLines) {
        // Example: a width of 120.3 and a height of 29.5 round up to 121 and 30, giving (121L <<
        // 32) | 30.
        final Paragraph paragraph = ParagraphFactory.create(str, textStyle, ConstraintsBuilder.build(0, 0, 15), density,
                fontFamilyResolver, maxLines, 64);
        // width in the upper 32 bits, height in the lower 32 bits
        return (long) TextFieldHelpers.ceilToInt(paragraph.intrinsics.maxWidth()) << 32
                | TextFieldHelpers.ceilToInt(paragraph.height()) & 0xffffffffL;
    }

    public static long measureSampleSize(final TextStyle2 textStyle, final Density density,
            final TextMeasure fontFamilyResolver) {
        // Uses one line, so the result is the size of one line of sample text.
        return measureSize(textStyle, density, fontFamilyResolver, sampleText, 1);
    }
}
