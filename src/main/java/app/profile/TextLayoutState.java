/*
 * Holds the text, style and measuring helpers for a text layout and caches one ValueHolder.
 * updateLayout reuses the cached holder while the page spec stays the same object and the holder
 * reports nothing active; otherwise it records the spec and builds a new holder from a style
 * derived with it. Line limits, overflow and placeholders are fixed at construction.
 */
package app.profile;

import app.bootstrap.ValueHolder;
import app.collections.EmptyLists;
import app.text.ContentSnapshot;
import app.text.TextStyle2;
import app.textsupport.TextMeasure;
import app.units.Density;
import app.units.PageSpec;
import com.google.android.gms.internal.play_billing.j2;

import java.util.List;

public final class TextLayoutState {
    public final Density density;
    public final TextMeasure fontFamilyResolver;
    public final List placeholders;
    public ValueHolder layoutCache;
    public PageSpec lastConstraints;
    public final int minLines;
    public final boolean softWrap;
    public final int maxLines;
    public final int overflow;
    public final TextStyle2 style;
    public final ContentSnapshot text;

    public TextLayoutState(ContentSnapshot contentSnapshot, TextStyle2 textStyle, boolean softWrap, Density density,
            TextMeasure fontFamilyResolver, int flags) {
        // maxLines has no limit, minLines is 1, overflow is 1 and placeholders are empty, whatever
        // the caller passes.
        EmptyLists emptyLists = EmptyLists.INSTANCE;
        this.text = contentSnapshot;
        this.style = textStyle;
        this.maxLines = Integer.MAX_VALUE;
        this.minLines = 1;
        this.softWrap = softWrap;
        this.overflow = 1;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.placeholders = emptyLists;
    }

    public final void updateLayout(PageSpec pageSpec) {
        ValueHolder holder = layoutCache;
        // Specs are compared by reference, so an equal but distinct PageSpec still causes a
        // rebuild.
        if (holder == null || (pageSpec != lastConstraints) || holder.isAnyActive()) {
            lastConstraints = pageSpec;
            // The style used comes from j2.A(style, pageSpec), so a new spec can change it.
            TextStyle2 resolvedStyle = j2.A(this.style, pageSpec);
            holder = new ValueHolder(this.text, resolvedStyle, this.placeholders, this.density, this.fontFamilyResolver);
        }
        // Runs on both paths, so the cache holds the reused or the new holder.
        layoutCache = holder;
    }
}
