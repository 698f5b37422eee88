package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds one shared ComposableLambda.
 */
public abstract class SingleLambdaHolder {
    public static final ComposableLambda lambdaRoot = new ComposableLambda(-590271860, app.ui2.ButtonContents.CancelParentPinButton, false);
}
