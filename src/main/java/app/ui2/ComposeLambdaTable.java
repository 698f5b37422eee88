/*
 * Holds three ComposableLambda instances built once in the static initializer. lambdaA and lambdaB
 * wrap the icon preview and email icon content from ParentalScreenContent, and lambdaC wraps
 * ButtonContents.TextFieldContent. The fields are final, so every reader gets the same objects for
 * the life of the class.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaTable {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;

    static {
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.iconPreviewContent;
        lambdaA = ComposableLambdaKt.composableLambdaInstance(247590660, false, parentalScreenContent);
        ParentalScreenContent parentalScreenContent2 = ParentalScreenContent.emailIconContent;
        lambdaB = ComposableLambdaKt.composableLambdaInstance(1624412205, false, parentalScreenContent2);
        ButtonContents buttonContents = ButtonContents.TextFieldContent;
        lambdaC = ComposableLambdaKt.composableLambdaInstance(280609382, false, buttonContents);
    }
}
