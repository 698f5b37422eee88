package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds shared ComposableLambda instances built once per class load. Each pairs a fixed integer
 * key with a content entry; the false is passed unchanged to every one.
 */
public abstract class GateLambdas {
    public static final ComposableLambda promptLambda = new ComposableLambda(-213407302, app.ui2.ParentalScreenContent.blockedVideosError, false);
    public static final ComposableLambda dialogLambda = new ComposableLambda(-1483000463, app.ui2.ParentalScreenContent.loadingSpinner, false);
    public static final ComposableLambda sheetLambda = new ComposableLambda(-904234318, app.ui2.ParentalScreenContent.noBlockedVideos, false);
}
