/*
 * Declares seven shared Compose lambda singletons in the same form as PlayerTokens, each built
 * once from a fixed integer key with tracking off, around a DialogButtonContent or
 * CinemaPageContent lambda.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondaryTokens {
   /**
    * seekKey and speedKey share field names with PlayerTokens but wrap different content, so a
    * reference must name the right class.
    */
   public static final ComposableLambda seekKey = ComposableLambdaKt.composableLambdaInstance(1904009081, false, DialogButtonContent.signInButton);
   public static final ComposableLambda speedKey = ComposableLambdaKt.composableLambdaInstance(1419092442, false, CinemaPageContent.enablePinSteps);
   public static final ComposableLambda loopKey = ComposableLambdaKt.composableLambdaInstance(851120219, false, CinemaPageContent.disablePinSteps);
   public static final ComposableLambda shuffleKey = ComposableLambdaKt.composableLambdaInstance(466252853, false, CinemaPageContent.hintBar);
   public static final ComposableLambda captionKey = ComposableLambdaKt.composableLambdaInstance(-2129499157, false, DialogButtonContent.goodnightButton);
   public static final ComposableLambda qualityKey = ComposableLambdaKt.composableLambdaInstance(1571181917, false, DialogButtonContent.screenTimeOverrideButton);
   public static final ComposableLambda repeatKey = ComposableLambdaKt.composableLambdaInstance(1683894269, false, CinemaPageContent.closeButton);
}
