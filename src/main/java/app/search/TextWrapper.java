/*
 * Composable restart lambda that renders a text pair with a callback. Kind 0 calls
 * SearchComposables.SectionHeaderWithAll, kind 1 calls CastRequestComposables.CastRequestRow, and
 * any other kind calls ProfileScreens.showLabeledValue, each with the stored text, detail and
 * action.
 */
package app.search;

import cast.CastRequestComposables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.ProfileScreens;

public final class TextWrapper implements Function2 {
    public final int kind;

    public final Function0 action;

    public final String detail;
    public final String text;

    /**
     * The caller supplies kind, so every value other than 0 and 1 reaches the default branch.
     */
    public TextWrapper(String text, String detail, Function0 action, int changedFlags, int kind) {

        this.kind = kind;

        this.text = text;

        this.detail = detail;

        this.action = action;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Each target gets a fixed flag constant, 385, 55 or 1, through updateChangedFlags. The
        // changedFlags constructor argument is not kept.
        switch (this.kind) {
            default:

                ((Number) changed).intValue();
                ProfileScreens.showLabeledValue(this.text, this.detail, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;

            case 1:

                ((Number) changed).intValue();
                CastRequestComposables.CastRequestRow(this.text, this.detail, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;

            case 0:

                ((Number) changed).intValue();
                SearchComposables.SectionHeaderWithAll(this.text, this.detail, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
