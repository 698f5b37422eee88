/*
 * One composable lambda created once, with a fixed key and tracking off, wrapping
 * ButtonContents.CancelParentPinButton.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleLambdaHolder {
    public static final ComposableLambda lambdaRoot = ComposableLambdaKt.composableLambdaInstance(-590271860, false, app.ui2.ButtonContents.CancelParentPinButton);
}
