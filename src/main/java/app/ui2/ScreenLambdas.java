package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared ComposableLambda instances for a header and a footer.
 */
public abstract class ScreenLambdas {
    public static final ComposableLambda headerLambda = new ComposableLambda(-1207208505, app.ui2.ParentalScreenContent.parentPinIncorrect, false);
    public static final ComposableLambda footerLambda = new ComposableLambda(1909957597, app.ui2.ButtonContents.CancelButton, false);
}
