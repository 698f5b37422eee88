/*
 * Composable lambdas created once at class load, with fixed keys and tracking off. Four wrap
 * ButtonContents blocks: ForgotParentPinButton, CancelRecoveryButton, SetScreenLockButton and
 * CancelScreenLockButton. Two wrap ParentalScreenContent.parentPinRecoveryTitle and
 * parentPinRecoveryMessage. They capture nothing, so each field can be shared without being
 * rebuilt.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TitledLambdaHolder {
    public static final ComposableLambda forgotPinLambda = ComposableLambdaKt.composableLambdaInstance(1768098831, false, app.ui2.ButtonContents.ForgotParentPinButton);
    public static final ComposableLambda cancelRecoveryLambda = ComposableLambdaKt.composableLambdaInstance(1247962548, false, app.ui2.ButtonContents.CancelRecoveryButton);
    public static final ComposableLambda setScreenLockLambda = ComposableLambdaKt.composableLambdaInstance(319793390, false, app.ui2.ButtonContents.SetScreenLockButton);
    public static final ComposableLambda cancelScreenLockLambda = ComposableLambdaKt.composableLambdaInstance(-1816089812, false, app.ui2.ButtonContents.CancelScreenLockButton);
    public static final ComposableLambda recoveryTitleLambda = ComposableLambdaKt.composableLambdaInstance(750638151, false, app.ui2.ParentalScreenContent.parentPinRecoveryTitle);
    public static final ComposableLambda recoveryMessageLambda = ComposableLambdaKt.composableLambdaInstance(1830180198, false, app.ui2.ParentalScreenContent.parentPinRecoveryMessage);
}
