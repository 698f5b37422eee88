/*
 * Three composable lambdas created once at class load, with fixed keys and tracking off. They wrap
 * ButtonContents.DeleteProfileButton, ButtonContents.CancelProfileButton and
 * ParentalScreenContent.screenTimeGrantTitle for reuse as slot content.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetLambdaHolder {
    public static final ComposableLambda deleteProfileLambda = ComposableLambdaKt.composableLambdaInstance(68725080, false, app.ui2.ButtonContents.DeleteProfileButton);
    public static final ComposableLambda cancelProfileLambda = ComposableLambdaKt.composableLambdaInstance(-1700746534, false, app.ui2.ButtonContents.CancelProfileButton);
    public static final ComposableLambda screenTimeGrantLambda = ComposableLambdaKt.composableLambdaInstance(-1814201569, false, app.ui2.ParentalScreenContent.screenTimeGrantTitle);
}
