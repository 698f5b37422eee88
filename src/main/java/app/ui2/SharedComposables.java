/*
 * Holds three shared ComposableLambda singletons built once at class load. HeaderLambda,
 * LabelLambda and IconLambda wrap the ParentalScreenContent constants watchHistoryLoadingError,
 * loadingSpinnerThird and noWatchHistory. Tracking is off, so every user gets the same instance.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {
    public static final ComposableLambda HeaderLambda;
    public static final ComposableLambda LabelLambda;
    public static final ComposableLambda IconLambda;

    static {
        ParentalScreenContent headerContent = ParentalScreenContent.watchHistoryLoadingError;
        HeaderLambda = ComposableLambdaKt.composableLambdaInstance(234729490, false, headerContent);
        ParentalScreenContent labelContent = ParentalScreenContent.loadingSpinnerThird;
        LabelLambda = ComposableLambdaKt.composableLambdaInstance(-461269815, false, labelContent);
        ParentalScreenContent iconContent = ParentalScreenContent.noWatchHistory;
        IconLambda = ComposableLambdaKt.composableLambdaInstance(793512202, false, iconContent);
    }
}
