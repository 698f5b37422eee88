package app.settings.account;

import db.d0_2;

import sb.a_2;

import w0.b_2;
import w0.n_2;

import app.category.CategoryScreen;

import app.player.NowPlayingBarKt;
import app.search.SearchComposables;

import sb.e_2;

/**
 * Draws one icon button by kind: 0 back, 1 menu, 2 search, any other value play; each uses
 * onClick.
 */
public final class FavoritesActionHandler implements e_2 {

    public final int kind;

    public final a_2 onClick;

    public FavoritesActionHandler(a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n_2 composerImpl = (n_2) obj;
                ((Number) obj2).intValue();
                // The changed value is ignored; a flag of 1 is always passed.
                CategoryScreen.BackButton(this.onClick, composerImpl, b_2.G(1));
                break;
            case 1:
                n_2 composerImpl2 = (n_2) obj;
                ((Number) obj2).intValue();
                CategoryScreen.MenuButton(this.onClick, composerImpl2, b_2.G(1));
                break;
            case 2:
                n_2 composerImpl3 = (n_2) obj;
                ((Number) obj2).intValue();
                SearchComposables.SearchButton(this.onClick, composerImpl3, b_2.G(1));
                break;
            default:
                n_2 composerImpl4 = (n_2) obj;
                ((Number) obj2).intValue();
                NowPlayingBarKt.PlayButton(this.onClick, composerImpl4, b_2.G(1));
                break;
        }
        return d0_2.a;
    }
}
