/*
 * Holds two ComposableLambda wrappers, created once when the class loads with fixed keys and
 * tracking off. They wrap the two label singletons of CastTvPairFieldContent, so composables reuse
 * the same instances.
 */
package app.cast2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CastTvPairNameLabels {
    public static final ComposableLambda fieldLabel = ComposableLambdaKt.composableLambdaInstance(544797085, false, CastTvPairFieldContent.fieldLabel);
    public static final ComposableLambda nameFieldLabel = ComposableLambdaKt.composableLambdaInstance(-450407724, false, CastTvPairFieldContent.nameFieldLabel);
}
