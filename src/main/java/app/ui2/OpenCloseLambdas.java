package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds two shared ComposableLambda instances, each with a fixed integer key.
 */
public abstract class OpenCloseLambdas {
    public static final ComposableLambda openLambda = new ComposableLambda(977031814, app.ui2.ParentalScreenContent.loadingSpinnerAlt, false);
    public static final ComposableLambda closeLambda = new ComposableLambda(286204798, app.ui2.ParentalScreenContent.notificationsEmpty, false);
}
