/*
 * Composable restart lambda that redraws one of five small UI pieces, each taking the same String
 * and click callback. Kind 0 draws a search query header, 1 a settings row, 2 a pricing button, 3
 * a rate card, and any other kind a playback notice. The String and callback are captured once,
 * and invoke only picks the target by kind.
 */
package app.search;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.player.NowPlayingBarKt;

import player.PlayerLambdas;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.DropdownComponentsKt;

import app.ui2.SupportComponents;

public final class ScreenActionWrapper implements Function2 {
    public final int kind;
    public final Function0 action;
    public final String content;

    /**
     * The three-argument form delegates with kind 4, which falls into the default branch and draws
     * the playback notice.
     */
    public ScreenActionWrapper(String content, Function0 action, int changedFlag) {

        this(content, action, changedFlag, 4);

        ComposableLambda lambda = PlayerLambdas.playerLambda;

    }

    public ScreenActionWrapper(String content, Function0 action, int changedFlag, int kind) {

        this.kind = kind;

        this.content = content;

        this.action = action;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.kind) {
            default:

                ComposableLambda lambda = PlayerLambdas.playerLambda;
                ((Number) changed).intValue();
                // Each branch hands its callee its own fixed constant through updateChangedFlags,
                // such as 3079 here and 49 for the header. The constructor's changedFlag is not
                // kept.
                NowPlayingBarKt.PlaybackNotice(this.content, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(3079));
                return Unit.INSTANCE;

            case 3:

                ((Number) changed).intValue();
                SupportComponents.drawRateCard(this.content, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 2:
                ((Number) changed).intValue();
                DropdownComponentsKt.PricingActionButton(this.content, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:

                ((Number) changed).intValue();
                DropdownComponentsKt.SettingsActionRow(this.content, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 0:

                ((Number) changed).intValue();
                SearchComposables.SearchQueryHeader(this.content, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
