/*
 * Creates two ComposableLambda instances once, when the class loads, so callers share them.
 * lightContentLambda wraps PreviewContentSampler mode 0 and darkContentLambda wraps mode 1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lightContentLambda = ComposableLambdaKt.composableLambdaInstance(313574015, false, PreviewContentSampler.firstInstance);
    public static final ComposableLambda darkContentLambda = ComposableLambdaKt.composableLambdaInstance(172555044, false, PreviewContentSampler.secondInstance);
}
