/*
 * Holds two ComposableLambda wrappers, created once when the class loads, around the BufferState
 * bodies content and altContent. Each uses its own fixed key, with tracking turned off.
 */
package app.cast2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CastTvPairLabels {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-2059999594, false, BufferState.content);
    public static final ComposableLambda altContent = ComposableLambdaKt.composableLambdaInstance(59051381, false, BufferState.altContent);
}
