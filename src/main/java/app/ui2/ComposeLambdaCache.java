/*
 * Builds five ComposableLambda instances once, when the class is first loaded. Each wraps a
 * content object from ParentalScreenContent or ButtonContents, so screens share one instance
 * instead of building a new wrapper on every composition. The integer given to
 * composableLambdaInstance is the lambda's group key, and the false argument creates it untracked.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCache {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;

    static {
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.emptyContent;
        // Compose uses the key to match this lambda's group across recompositions, so each key
        // must stay fixed and differ from the others.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(1374382718, false, parentalScreenContent);
        ButtonContents buttonContents = ButtonContents.CancelFeedbackButton;
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-1169144353, false, buttonContents);
        ParentalScreenContent parentalScreenContent2 = ParentalScreenContent.screenTimeGrantTitle;
        lambdaC = ComposableLambdaKt.composableLambdaInstance(1397583610, false, parentalScreenContent2);
        ButtonContents buttonContents2 = ButtonContents.ScreenTimeGrantAddButton;
        lambdaD = ComposableLambdaKt.composableLambdaInstance(792626274, false, buttonContents2);
        ButtonContents buttonContents3 = ButtonContents.ScreenTimeGrantRestOfDayButton;
        lambdaE = ComposableLambdaKt.composableLambdaInstance(4148870, false, buttonContents3);
    }
}
