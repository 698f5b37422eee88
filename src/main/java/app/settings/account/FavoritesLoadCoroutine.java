package app.settings.account;

import db.a_2;
import db.d0_2;

import dc.a0_2;
import dc.x_2;

import ib.d_2;

import kb.i_2;

import sb.e_2;

import app.cast.coroutines.SwitchingSuspendLambda;
import app.data.HomeFeedRepository;

/**
 * Coroutine body picked by kind; create copies kind so restarted coroutines keep the same branch.
 */
public final class FavoritesLoadCoroutine extends i_2 implements e_2 {

    public final int kind;

    public final HomeFeedRepository homeFeedRepository;

    public FavoritesLoadCoroutine(HomeFeedRepository homeFeedRepository, d_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.homeFeedRepository = homeFeedRepository;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new FavoritesLoadCoroutine(this.homeFeedRepository, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoritesLoadCoroutine) create((x_2) obj, (d_2) obj2)).invokeSuspend(d0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d0_2 unit = d0_2.a;
        HomeFeedRepository homeFeedRepository = this.homeFeedRepository;
        switch (this.kind) {
            case 0:
                // Rethrows a failure result carried in obj before any work starts.
                a_2.e(obj);
                x_2 coroutineScope = homeFeedRepository.coroutineScope;
                // Kind 0 only launches a further job in the repository scope and returns without
                // waiting for it.
                a0_2.r(coroutineScope, null, new SwitchingSuspendLambda(homeFeedRepository, null, 25), 3);
                return unit;
            default:
                a_2.e(obj);
                // Favorites are loaded before playlists.
                homeFeedRepository.loadFavorites();
                homeFeedRepository.loadPlaylists();
                return unit;
        }
    }
}
