/*
 * Holds two shared Compose lambda singletons. Each is built once, with a fixed integer key and
 * tracking turned off, around a DialogButtonContent lambda.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuxTokens {
   public static final ComposableLambda rewindKey = ComposableLambdaKt.composableLambdaInstance(-1439880759, false, DialogButtonContent.playbackRecoveryHelpButton);
   public static final ComposableLambda forwardKey = ComposableLambdaKt.composableLambdaInstance(-1249407785, false, DialogButtonContent.doneButton);
}
