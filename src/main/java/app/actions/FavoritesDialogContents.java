/*
 * Three shared ComposableLambda instances with fixed keys: one wraps DoneButtonContent.INSTANCE
 * and two wrap the FavoritesFullContent singletons. GartaniaAppContent hands titleLambda and
 * messageLambda to the favorites dialog.
 */
package app.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FavoritesDialogContents {
    public static final ComposableLambda composableDefault = ComposableLambdaKt.composableLambdaInstance(
            -1863685575, false, app.actions.DoneButtonContent.INSTANCE);
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(
            -993718702, false, FavoritesFullContent.titleContent);

    public static final ComposableLambda messageLambda = ComposableLambdaKt.composableLambdaInstance(
            -1164558159, false, FavoritesFullContent.messageContent);

}
