/*
 * Holds seven composable lambda instances as static finals, so each is built once when the class
 * loads and then shared by every caller. Each wraps a content function from
 * ReportPlaceholderContent or ReportsListItems, together with an int key and tracked set to false.
 */
package app.insights;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Remembered composable lambda instances. */
public abstract class OverviewLambdas {
    /**
     * The first argument is the lambda's key. Each key here differs, and a new entry needs its own
     * distinct value.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-1929798750, false, ReportPlaceholderContent.lambda0Content);

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-863956226, false, ReportPlaceholderContent.lambda1Content);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(285876061, false, ReportPlaceholderContent.lambda2Content);

    /**
     * Lambdas three to six take their bodies from ReportsListItems, while the first three take
     * theirs from ReportPlaceholderContent.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1464894925, false, ReportsListItems.lambda3Content);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1931774057, false, ReportsListItems.lambda4Content);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(376139368, false, ReportsListItems.lambda5Content);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1380923789, false, ReportsListItems.lambda6Content);
}
