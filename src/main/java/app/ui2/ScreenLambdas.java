/*
 * Two composable lambdas created once at class load, with fixed keys and tracking off, wrapping
 * ParentalScreenContent.parentPinIncorrect and ButtonContents.CancelButton.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1207208505, false, app.ui2.ParentalScreenContent.parentPinIncorrect);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1909957597, false, app.ui2.ButtonContents.CancelButton);
}
