/*
 * Three composable lambdas created once at class load, with fixed keys and tracking off, wrapping
 * ParentalScreenContent.blockedVideosError, loadingSpinner and noBlockedVideos. The field names do
 * not match the blocks they wrap.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GateLambdas {
    public static final ComposableLambda promptLambda = ComposableLambdaKt.composableLambdaInstance(-213407302, false, app.ui2.ParentalScreenContent.blockedVideosError);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1483000463, false, app.ui2.ParentalScreenContent.loadingSpinner);
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-904234318, false, app.ui2.ParentalScreenContent.noBlockedVideos);
}
