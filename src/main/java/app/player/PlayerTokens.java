/*
 * Declares six shared Compose lambda singletons, each built once at class initialisation with a
 * fixed integer key and tracking off. Each field wraps the content lambda named on its own line,
 * for example playKey wraps DialogButtonContent.cinemaLockTextButton, so go by the wrapped member
 * rather than the field name.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlayerTokens {
    public static final ComposableLambda playKey = ComposableLambdaKt.composableLambdaInstance(501744880, false, DialogButtonContent.cinemaLockTextButton);
    public static final ComposableLambda pauseKey = ComposableLambdaKt.composableLambdaInstance(989791986, false, DialogButtonContent.cancelButton);
    public static final ComposableLambda seekKey = ComposableLambdaKt.composableLambdaInstance(-1472432009, false, CinemaPageContent.introTitle);
    public static final ComposableLambda volumeKey = ComposableLambdaKt.composableLambdaInstance(789819651, false, DialogButtonContent.cinemaLockAltButton);
    public static final ComposableLambda muteKey = ComposableLambdaKt.composableLambdaInstance(1216374149, false, DialogButtonContent.cinemaPinStepsButton);
    public static final ComposableLambda speedKey = ComposableLambdaKt.composableLambdaInstance(-362302134, false, CinemaPageContent.pinStepsTitle);
}
