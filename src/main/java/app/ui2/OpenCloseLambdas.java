/*
 * Two composable lambdas created once, with fixed keys and tracking off. They wrap
 * ParentalScreenContent.loadingSpinnerAlt and notificationsEmpty, despite their open and close
 * names.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OpenCloseLambdas {
    public static final ComposableLambda openLambda = ComposableLambdaKt.composableLambdaInstance(977031814, false, app.ui2.ParentalScreenContent.loadingSpinnerAlt);
    public static final ComposableLambda closeLambda = ComposableLambdaKt.composableLambdaInstance(286204798, false, app.ui2.ParentalScreenContent.notificationsEmpty);
}
