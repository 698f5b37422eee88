package app.ui2;

/**
 * Wraps shared content in composable lambdas; each number is the lambda key and must stay stable
 * for each entry.
 */
public abstract class ComposableLambdas {
	public static final e1.f_2 shownHiddenLambda = new e1.f_2(-1097315818, ParentalScreenContent.shownHiddenTitle, false);
	public static final e1.f_2 secondaryLambda = new e1.f_2(-697300105, ButtonContents.TryAgainButton, false);
	public static final e1.f_2 tertiaryLambda = new e1.f_2(-1093945956, ButtonContents.PaddedIndicator, false);
	public static final e1.f_2 primaryLambda = new e1.f_2(1596109583, ButtonContents.DoneButton, false);
}
