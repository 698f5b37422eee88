/*
 * Suspension frame for ValueHolder.toggleFavorite that keeps a flag, a cached ValueHolder and a
 * key string across suspension. On resume it saves the result, sets the sign bit of stateBits and
 * calls toggleFavorite again with a null argument.
 */
package app.data;

import app.bootstrap.ValueHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleFavoriteContinuation extends ContinuationImpl {
    public boolean flag;

    public ValueHolder cached;

    public final ValueHolder owner;
    public Object result;
    public String key;
    public int stateBits;

    public ToggleFavoriteContinuation(ValueHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.toggleFavorite(null, this);
    }
}
