/*
 * Holds four shared composable lambda instances, each wrapping one static Function2 from
 * ParentalScreenContent or ButtonContents under a fixed integer key. The false argument creates
 * them untracked. Being static, each is built once when the class loads and is shared by every
 * caller.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
	public static final ComposableLambda shownHiddenLambda = ComposableLambdaKt.composableLambdaInstance(-1097315818, false, ParentalScreenContent.shownHiddenTitle);
	public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-697300105, false, ButtonContents.TryAgainButton);
	public static final ComposableLambda tertiaryLambda = ComposableLambdaKt.composableLambdaInstance(-1093945956, false, ButtonContents.PaddedIndicator);
	public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(1596109583, false, ButtonContents.DoneButton);
}
