/*
 * Coroutine body that starts favorites loading on a HomeFeedRepository in one of two ways chosen
 * by kind. invoke builds a fresh copy through create and runs invokeSuspend with Unit, so each
 * start gets its own instance bound to the caller's continuation. Neither branch contains a
 * suspension point, so the body finishes within a single invokeSuspend call.
 */
package app.settings.account;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.cast.coroutines.SwitchingSuspendLambda;
import app.data.HomeFeedRepository;

public final class FavoritesLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final HomeFeedRepository homeFeedRepository;

    public FavoritesLoadCoroutine(HomeFeedRepository homeFeedRepository, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.homeFeedRepository = homeFeedRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoritesLoadCoroutine(this.homeFeedRepository, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoritesLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        HomeFeedRepository homeFeedRepository = this.homeFeedRepository;
        switch (this.kind) {
            case 0:
                // If the coroutine was resumed with a failed result, this rethrows it before any
                // work is done.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = homeFeedRepository.getScope();
                // Kind 0 hands the work to the repository's own scope through a new
                // SwitchingSuspendLambda and returns at once, without waiting for that job.
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwitchingSuspendLambda(homeFeedRepository, null, 25));
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // Other kinds call loadFavorites and then loadPlaylists, in that order, directly
                // inside this coroutine body.
                homeFeedRepository.loadFavorites();
                homeFeedRepository.loadPlaylists();
                return unit;
        }
    }
}
