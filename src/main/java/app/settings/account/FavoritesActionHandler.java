/*
 * Turns a click callback into a composable body that draws one of four buttons chosen by kind: 0
 * back, 1 menu, 2 search, any other value play. Each call hands onClick to the chosen composable
 * and returns Unit.
 */
package app.settings.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.category.CategoryScreen;

import app.player.NowPlayingBarKt;
import app.search.SearchComposables;

import kotlin.jvm.functions.Function2;

public final class FavoritesActionHandler implements Function2 {

    public final int kind;

    public final Function0 onClick;

    /**
     * The changed argument is not stored; only onClick and kind shape what invoke draws.
     */
    public FavoritesActionHandler(Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composerImpl = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming value is only cast to Number. Every branch passes the fixed
                // updateChangedFlags(1) to its button, so the button receives the same flags on
                // each call.
                CategoryScreen.BackButton(this.onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composerImpl2 = (Composer) obj;
                ((Number) obj2).intValue();
                CategoryScreen.MenuButton(this.onClick, composerImpl2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                Composer composerImpl3 = (Composer) obj;
                ((Number) obj2).intValue();
                SearchComposables.SearchButton(this.onClick, composerImpl3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composerImpl4 = (Composer) obj;
                ((Number) obj2).intValue();
                NowPlayingBarKt.PlayButton(this.onClick, composerImpl4, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
