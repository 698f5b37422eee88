/*
 * Composable restart lambda that redraws SearchComposables.ShelfItem with the icon resource, item
 * id, label, modifier and content callback captured at construction.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

public final class RetryAction implements Function2 {
    public final Function0 content;
    public final int iconResId;
    public final long itemId;
    public final Modifier modifier;
    public final String label;

    public RetryAction(int iconResId, long itemId, String label, Modifier modifier, Function0 content, int changedFlags) {

        this.iconResId = iconResId;

        this.itemId = itemId;

        this.label = label;

        this.modifier = modifier;

        this.content = content;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        ((Number) changed).intValue();
        // The flags passed on are always updateChangedFlags(1). The incoming changed value is only
        // unboxed, so a non-Number argument throws ClassCastException.
        SearchComposables.ShelfItem(this.iconResId, this.itemId, this.label, this.modifier, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
