/*
 * Holds two shared composable lambda instances that wrap ReportPlaceholderContent bodies. Each is
 * created once, with its own key and tracked set to false.
 */
package app.insights;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Remembered composable lambda instances. */
public abstract class ScreenLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(246193803, false, ReportPlaceholderContent.firstLambdaContent);

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1240689292, false, ReportPlaceholderContent.secondLambdaContent);
}
