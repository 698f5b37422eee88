/*
 * Coroutine body with four behaviours chosen by kind, each acting on target. Kind 0 reads genre
 * icons from a CacheStore, kind 1 flushes a Coil DiskLruCache under its lock, kind 2 clears
 * Compose focus, and any other kind turns on the simulated embed wall when a preference is set.
 * For each launch, create builds a fresh instance with the same target and kind, invoke runs it,
 * and invokeSuspend does the work.
 */
package app.data;

import app.cache.CacheStore;
import app.playback.EmbedWall;
import java.io.IOException;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class KindedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in create, invoke and invokeSuspend; every value other than 0, 1 and 2
     * takes the PrefsStore branch.
     */
    public final int kind;
    /**
     * The target must match the type that kind expects (CacheStore, DiskLruCache, FocusManager or
     * PrefsStore), or the casts throw ClassCastException.
     */
    public final Object target;

    public KindedSuspendLambda(Object target, Continuation completion, int kind) {
        // Arity 2 matches Function2, whose two arguments are a coroutine scope and a continuation.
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
                return new KindedSuspendLambda((coil.disk.DiskLruCache) target, completion, 1);
            }
            case 2: {
                return new KindedSuspendLambda((androidx.compose.ui.focus.FocusManager) target, completion, 2);
            }
            default: {
                // Any unrecognised kind is normalised to 3 at this point.
                return new KindedSuspendLambda((PrefsStore) target, completion, 3);
            }
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        switch (kind) {
            case 0:
                return ((KindedSuspendLambda) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((KindedSuspendLambda) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                KindedSuspendLambda lambda = (KindedSuspendLambda) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                KindedSuspendLambda lambda = (KindedSuspendLambda) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation);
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
                // Rethrows the failure if the coroutine was resumed with one, before any work is
                // done.
                kotlin.ResultKt.throwOnFailure(result);
                // getGenrePack is a Kotlin Lazy, so the first getValue here may be the call that
                // builds the pack.
                GenreIconPack pack = (GenreIconPack) ((kotlin.Lazy) ((CacheStore) target).getGenrePack()).getValue();
                if (pack != null) {
                    Map icons = pack.getIcons();
                    // A null pack, a null map and an empty map all yield null, so callers only
                    // ever receive a non-empty icon map.
                    if (icons != null && !icons.isEmpty()) {
                        return icons;
                    }
                }
                return null;
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(result);
                coil.disk.DiskLruCache cache = (coil.disk.DiskLruCache) target;
                // Holds the cache's monitor during the flush, so the flush cannot interleave with
                // other code that synchronizes on the same cache object.
                synchronized (cache) {
                    // Coil's own clean-up (trim to size, rewrite the journal after 2000 operations)
                    // reads the cache's private state; flush() is its public call that trims the
                    // cache to size and writes the journal out. A closed cache is left alone.
                    try {
                        cache.flush();
                    } catch (Exception e) {
                        // A failure leaves the cache as it is; the next clean-up tries again.
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(result);
                ((androidx.compose.ui.focus.FocusManager) target).clearFocus(false);
                return Unit.INSTANCE;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                PrefsStore store = (PrefsStore) target;
                // Only a true preference switches the wall on. A false or missing key leaves
                // EmbedWall unchanged rather than turning it off.
                if (store.getPrefs().getBoolean("simulate_embed_wall", false)) {
                    EmbedWall.setSimulated(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
