package app.data;

import app.cache.CacheStore;
import app.player.PlayerDebug;
import java.io.IOException;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One suspend lambda serves four jobs chosen by kind; create must rebuild it with the same kind
 * and target.
 */
public final class KindedSuspendLambda extends SuspendLambda implements Function2 {

    public final int kind;
    public final Object target;

    public KindedSuspendLambda(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                return new KindedSuspendLambda((CacheStore) target, completion, 0);
            }
            case 1: {
                return new KindedSuspendLambda((t5.d_2) target, completion, 1);
            }
            case 2: {
                return new KindedSuspendLambda((n1.o_2) target, completion, 2);
            }
            default: {
                // Kind 3 and any unknown kind both treat the target as PrefsStore.
                return new KindedSuspendLambda((PrefsStore) target, completion, 3);
            }
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 return invokeSuspend's result, and kind 0 can yield the icon map.
                return ((KindedSuspendLambda) create((dc.x_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((KindedSuspendLambda) create((dc.x_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                KindedSuspendLambda lambda = (KindedSuspendLambda) create((dc.x_2) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // Kinds 2 and 3 drop invokeSuspend's result and always return Unit.
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                KindedSuspendLambda lambda = (KindedSuspendLambda) create((dc.x_2) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                db.a_2.e(result);
                // An empty or missing icon map gives null, never an empty map.
                GenreIconPack pack = (GenreIconPack) ((db.q_2) ((CacheStore) target).genrePack).getValue();
                if (pack != null) {
                    Map icons = pack.icons;
                    if (icons != null && !icons.isEmpty()) {
                        return icons;
                    }
                }
                return null;
            }
            case 1: {
                db.a_2.e(result);
                t5.d_2 cache = (t5.d_2) target;
                // All reads and writes of the cache fields happen under its monitor.
                synchronized (cache) {
                    // Does nothing unless p is set and q is clear.
                    if (!cache.p || cache.q) {
                        return Unit.INSTANCE;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.Q();
                    } catch (IOException e) {
                        // A failure in Q sets r, and the next step still runs.
                        cache.r = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // V is called only once m reaches 2000.
                        if (cache.m >= 2000) {
                            cache.V();
                        }
                    } catch (IOException e) {
                        // A failure in V sets s and puts a fresh value in n.
                        cache.s = true;
                        cache.n = id.b_2.b(new id.f_2());
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                db.a_2.e(result);
                n1.o_2.b((n1.o_2) target);
                return Unit.INSTANCE;
            }
            default: {
                db.a_2.e(result);
                PrefsStore store = (PrefsStore) target;
                // Turns the simulated embed wall on only when the preference is set; it never
                // turns it off here.
                if (store.prefs.getBoolean("simulate_embed_wall", false)) {
                    PlayerDebug.INSTANCE.setSimulateEmbedWall(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
