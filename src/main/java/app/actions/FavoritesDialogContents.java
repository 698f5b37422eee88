package app.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Created once at class load and shared by every showing of the favorites dialog.
 */
public abstract class FavoritesDialogContents {
    public static final ComposableLambda composableDefault = new e1.f_2(
            -1863685575, app.actions.DoneButtonContent.instance,false);
    public static final ComposableLambda titleLambda = new e1.f_2(
            -993718702, FavoritesFullContent.titleContent,false);

    public static final ComposableLambda messageLambda = new e1.f_2(
            -1164558159, FavoritesFullContent.messageContent,false);

}
